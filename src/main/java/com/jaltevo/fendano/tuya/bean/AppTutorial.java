package com.jaltevo.fendano.tuya.bean;

/**
 * A tutorial: type "1" opens the step pictures, "2" the drawing dialog over the svg at stepUrls,
 * "4" a video fetched by id. level is the user level that unlocks it.
 */
public class AppTutorial {
    private String id;
    private String name;
    private String url;
    private String stepUrls;
    private String type;
    private Integer level;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getStepUrls() {
        return stepUrls;
    }

    public String getType() {
        return type;
    }

    public Integer getLevel() {
        return level;
    }
}
