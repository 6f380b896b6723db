package com.norsavio.twibid.model;
public class TackBean implements java.io.Serializable {
}
