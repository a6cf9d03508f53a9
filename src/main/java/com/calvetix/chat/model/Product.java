/*
 * Value object for a recipe's id, name and description; each field is set once in the constructor
 * and afterwards only read.
 */
package com.calvetix.chat.model;

/**
 * One recipe: its id, its name and its description.
 */
public class Product {
    private int id;
    private String name;
    private String description;

    public Product(int id, String name, String description) {
        this.id = id;
        this.name = name;
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
