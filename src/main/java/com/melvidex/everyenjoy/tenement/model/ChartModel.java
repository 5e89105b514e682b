package com.melvidex.everyenjoy.tenement.model;

//修缮统计
public class ChartModel {
}
