/*
 * Holds a name, an int resource, an optional code and an arrow value, with a getter and a setter
 * for each.
 */
package com.tc.fuli.models;

public class MineBean {
    private String name;
    private int resource;
    private String code;

    public void setArrow(int arrow) {
        this.arrow = arrow;
    }

    private int arrow;

    /**
     * Leaves code null and arrow at 0. There is no no-argument constructor, so every instance must
     * be given a name and a resource.
     */
    public MineBean(String name, int resource) {
        this.name = name;
        this.resource = resource;
    }

    public MineBean(String name, int resource, String code) {
        this.name = name;
        this.resource = resource;
        this.code = code;
    }

    public int getArrow() {
        return arrow;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    public int getResource() {
        return resource;
    }
}
