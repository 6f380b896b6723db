package com.norsavio.twibid.model;
public class SysMsgBean implements java.io.Serializable {
}
