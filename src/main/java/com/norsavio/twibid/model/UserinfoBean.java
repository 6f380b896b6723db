package com.norsavio.twibid.model;
public class UserinfoBean implements java.io.Serializable {
}
