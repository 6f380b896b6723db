package com.norsavio.twibid.model;
public class HomeResultBean implements java.io.Serializable {
}
