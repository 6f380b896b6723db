package com.norsavio.twibid.model;
public class ParamsBean implements java.io.Serializable {
}
