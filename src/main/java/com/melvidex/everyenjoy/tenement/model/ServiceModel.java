/*
 * Holds four mutable values, each with a getter and a setter. The no-argument constructor leaves
 * number at 0 and the strings null, to be filled in through the setters.
 */
package com.melvidex.everyenjoy.tenement.model;

/**
 * A service tile: number is the service's index in AppConstant.serviceNumber (and in the name and
 * icon tables there); label, imageUrl and url come from the server's permission entry and
 * override the built-in name and icon when set.
 */
public class ServiceModel {

    /**
     * Also the only key of AlwaysUseModel's equals and hashCode, so changing it on an instance
     * already in a hash set or map leaves that instance filed under the old number.
     */
    private int number;
    private String imageUrl;
    private String url;
    private String label;

    public ServiceModel() {
    }

    public ServiceModel(int number, String imageUrl, String url, String label) {
        this.number = number;
        this.imageUrl = imageUrl;
        this.url = url;
        this.label = label;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
