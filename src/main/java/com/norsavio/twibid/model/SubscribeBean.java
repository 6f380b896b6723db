package com.norsavio.twibid.model;
public class SubscribeBean implements java.io.Serializable {
}
