/*
 * Model class that declares no fields or methods.
 */
package com.melvidex.everyenjoy.tenement.model;

public class MessageModel {
}
