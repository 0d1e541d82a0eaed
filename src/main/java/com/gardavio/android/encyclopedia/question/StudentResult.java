/*
 * Holds one student's answer record for a question in a library: a pass flag, a choice answer, up
 * to fifteen fill-in answers and audit fields. Lombok @Data supplies the plain accessors. The
 * hand-written methods read the pass flag as a submitted/passed state. They map a zero-based blank
 * index onto the fifteen numbered fields so callers can loop over blanks, and they make the choice
 * answer read back as non-null.
 */
package com.gardavio.android.encyclopedia.question;

import lombok.Data;

@Data
public class StudentResult {

    public String id;
    public String studentId;
    public String libraryId;
    public String questionId;
    /**
     * Tri-state flag read by isPass() and isSubmit(): null means not yet submitted, 1 means
     * passed, and any other value means submitted but not passed.
     */
    public Integer isPass;
    public String selectResult;
    public String blankResult1;
    public String blankResult2;
    public String blankResult3;
    public String blankResult4;
    public String blankResult5;
    public String blankResult6;
    public String blankResult7;
    public String blankResult8;
    public String blankResult9;
    public String blankResult10;
    public String blankResult11;
    public String blankResult12;
    public String blankResult13;
    public String blankResult14;
    public String blankResult15;
    public String createBy;
    public String createTime;
    public String updateBy;
    public String updateTime;

    /**
     * The null check must come first, because comparing the Integer with 1 unboxes it and would
     * throw on null.
     */
    public boolean isPass() {
        return isPass != null && isPass == 1;
    }

    /**
     * 判断是否提交或暂存已提交
     *
     */
    public boolean isSubmit() {
        // Any non-null flag counts as submitted, so both 0 and 1 return true here.
        return isPass != null;
    }

    /**
     * The index is zero-based: index 0 writes blankResult1 and index 14 writes blankResult15. A
     * negative index or one above 14 falls to default and is ignored, so answers past the
     * fifteenth blank are dropped without error.
     */
    public void setBlankResult(int index, String newResult) {
        switch (index) {
            case 0:
                blankResult1 =  newResult;
                break;
            case 1:
                blankResult2 =  newResult;
                break;
            case 2:
                blankResult3 =  newResult;
                break;
            case 3:
                blankResult4 =  newResult;
                break;
            case 4:
                blankResult5 =  newResult;
                break;
            case 5:
                blankResult6 =  newResult;
                break;
            case 6:
                blankResult7 =  newResult;
                break;
            case 7:
                blankResult8 =  newResult;
                break;
            case 8:
                blankResult9 =  newResult;
                break;
            case 9:
                blankResult10 =  newResult;
                break;
            case 10:
                blankResult11 =  newResult;
                break;
            case 11:
                blankResult12 =  newResult;
                break;
            case 12:
                blankResult13 =  newResult;
                break;
            case 13:
                blankResult14 =  newResult;
                break;
            case 14:
                blankResult15 =  newResult;
                break;
            default:
                break;
        }
    }

    /**
     * Mirrors setBlankResult's mapping, so index 2 returns blankResult3. An out-of-range index
     * returns null, which callers cannot tell apart from a blank that was never filled.
     */
    public String getBlankResult(int index) {
        switch (index) {
            case 0:
                return blankResult1;
            case 1:
                return blankResult2;
            case 2:
                return blankResult3;
            case 3:
                return blankResult4;
            case 4:
                return blankResult5;
            case 5:
                return blankResult6;
            case 6:
                return blankResult7;
            case 7:
                return blankResult8;
            case 8:
                return blankResult9;
            case 9:
                return blankResult10;
            case 10:
                return blankResult11;
            case 11:
                return blankResult12;
            case 12:
                return blankResult13;
            case 13:
                return blankResult14;
            case 14:
                return blankResult15;
            default:
                return null;
        }
    }

    /**
     * Null is replaced by "" and stored back into the field, so this getter changes the object the
     * first time it runs and never returns null.
     */
    public String getSelectResult() {
        if (selectResult == null) {
            selectResult = "";
        }
        return selectResult;
    }

}
