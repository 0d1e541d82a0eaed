/*
 * Request body carrying a library id, plus an optional section id and question id; the one- and
 * two-argument constructors leave the remaining ids null.
 */
package com.gardavio.android.encyclopedia.library;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 用于传递library的id以及section的id
 */
@Data
@AllArgsConstructor
public class LibraryIdEntity {
    public String libraryId;
    public String sectionId;
    public String questionId;

    public LibraryIdEntity(String libraryId) {
        this.libraryId = libraryId;
    }

    public LibraryIdEntity(String libraryId, String sectionId) {
        this.libraryId = libraryId;
        this.sectionId = sectionId;
    }
}
