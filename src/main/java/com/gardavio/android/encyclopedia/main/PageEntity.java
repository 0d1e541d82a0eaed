/*
 * Pairs a fragment with two int ids for its selected and unselected states, using Lombok
 * constructors.
 */
package com.gardavio.android.encyclopedia.main;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
class PageEntity {
    public BaseFragment fragment   ;
    public int          selectedId ;
    public int          unselectedId;
}
