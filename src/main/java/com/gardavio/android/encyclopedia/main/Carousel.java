/*
 * Data for one banner slide; Lombok @Data adds the accessors.
 */
package com.gardavio.android.encyclopedia.main;

import lombok.Data;

@Data
public class Carousel {

    public String id;

    public String picUrl;

    public String title;

    public String picDesc;

    public String jumpUrl;

    public Integer type;

    public String targetId;
}
