package com.norsavio.twibid.model;
public class TakeChannelBean implements java.io.Serializable {
}
