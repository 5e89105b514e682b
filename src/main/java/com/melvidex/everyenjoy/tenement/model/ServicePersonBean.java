/*
 * Model class that declares no fields, methods or annotations.
 */
package com.melvidex.everyenjoy.tenement.model;

public class ServicePersonBean {
}
