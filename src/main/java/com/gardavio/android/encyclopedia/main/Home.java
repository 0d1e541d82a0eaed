/*
 * Plain data holder for the fields of a home list row; Lombok adds accessors plus empty and
 * all-field constructors.
 */
package com.gardavio.android.encyclopedia.main;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class Home {
    public long id;

    public String url;

    public String title;

    public String teacher;

    public String type;

    public String price;

    public String personCount;
}
