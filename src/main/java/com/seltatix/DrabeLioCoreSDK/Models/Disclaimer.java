/*
 * Carries one disclaimer as code, name, text and a map of image URLs; the getters and setters
 * store and return references unchanged.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import java.util.HashMap;
import java.util.Map;

import org.parceler.Parcel;

/**
 * A store's menu disclaimer: its code, name and text, and image URLs keyed by platform
 * ("mobile-app").
 */
@Parcel
public class Disclaimer {
    private String code;
    private String name;
    private String disclaimer;
    /**
     * Starts as an empty HashMap, so getImages is non-null on an instance built with no arguments.
     * The four-argument constructor and setImages replace it with the caller's map, which nothing
     * checks for null. getImages returns that same map, so edits made through it change this
     * object.
     */
    private Map<String, String> images = new HashMap<>();

    public Disclaimer() {
    }

    public Disclaimer(String code, String name, String disclaimer, Map<String, String> images) {
        this.code = code;
        this.name = name;
        this.disclaimer = disclaimer;
        this.images = images;
    }

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDisclaimer() { return disclaimer; }
    public void setDisclaimer(String disclaimer) { this.disclaimer = disclaimer; }
    public Map<String, String> getImages() { return images; }
    public void setImages(Map<String, String> images) { this.images = images; }
}
