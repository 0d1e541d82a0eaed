/*
 * Holds a question's favorite state within a library; isCollection is kept as a string flag.
 */
package com.gardavio.android.encyclopedia.question;

public class QuestionCollection {

    public QuestionCollection(String libraryId, String questionId, String isCollection) {
        this.libraryId = libraryId;
        this.questionId = questionId;
        this.isCollection = isCollection;
    }

    public String questionId;
    public String libraryId;
    public String isCollection;



}
