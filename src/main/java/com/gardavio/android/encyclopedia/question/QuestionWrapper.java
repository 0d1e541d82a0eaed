/*
 * Payload of listAllQuestionById: questions together with their question types.
 */
package com.gardavio.android.encyclopedia.question;

import java.util.List;

import lombok.Data;

@Data
public class QuestionWrapper {
    public List<Question> questions;
    public List<QuestionType> questionTypes;
}
