package com.norsavio.twibid.model;
public class SystemZlBean implements java.io.Serializable {
}
