/*
 * Callback for a tapped choice item, given its wrapper, index and answer.
 */
package com.gardavio.android.encyclopedia.question;

abstract class QuestionItemClick {
    abstract void onClick(QuestionItemWrapper questionItemWrapper, int num, String answer);
}
