/*
 * A plain data holder for one student's result on one exam within one library. It stores the
 * score, the total score, the highest score and a pass flag. Each of the eight fields takes part
 * in equality, hashing and the text form. The fields are public as well as reachable through
 * setters. Equality and the hash change whenever any field changes, so an instance should not be
 * mutated while it sits in a hash-based set or serves as a map key.
 */
package com.gardavio.android.encyclopedia.question;

public class ExamResult {
    public String id;
    public String studentId;
    public String examId;
    public String libraryId;
    public Integer point;
    public Integer totalPoint;
    public Integer highestPoint;
    /**
     * Kept as a nullable Integer code rather than a boolean; isPass() turns it into a yes or no
     * answer.
     */
    public Integer isPass;
    public ExamResult(){

    }

    /**
     * Reads every value through its getter, so a subclass that overrides a getter also changes
     * this output.
     */
    @Override
    public String toString() {
        return "ExamResult(id=" + this.getId() + ", studentId=" + this.getStudentId() + ", examId=" + this.getExamId() + ", libraryId=" + this.getLibraryId() + ", point=" + this.getPoint() + ", totalPoint=" + this.getTotalPoint() + ", highestPoint=" + this.getHighestPoint() + ", isPass=" + this.getIsPass() + ")";
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStudentId() {
        return this.studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getExamId() {
        return this.examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getLibraryId() {
        return this.libraryId;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public Integer getPoint() {
        return this.point;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }

    public Integer getTotalPoint() {
        return this.totalPoint;
    }

    public void setTotalPoint(Integer totalPoint) {
        this.totalPoint = totalPoint;
    }

    public Integer getHighestPoint() {
        return this.highestPoint;
    }

    public void setHighestPoint(Integer highestPoint) {
        this.highestPoint = highestPoint;
    }

    public Integer getIsPass() {
        return this.isPass;
    }

    public void setIsPass(Integer isPass) {
        this.isPass = isPass;
    }

    /**
     * Null-safe: only the stored value 1 counts as a pass, and null, 0 or any other number gives
     * false. The comparison unboxes the Integer, so it checks the value and not the object
     * identity.
     */
    public boolean isPass(){
        return  null != isPass && isPass==1;
    }

    /**
     * equals calls this on the other object, so a subclass can override it to refuse equality with
     * a plain ExamResult. Without that, a.equals(b) and b.equals(a) could give different answers.
     */
    protected boolean canEqual(Object other) {
        return other instanceof ExamResult;
    }

    /**
     * Compares the same eight fields as hashCode, in the same order, and returns false at the
     * first mismatch. Two nulls count as equal, but a null against a value does not. A field added
     * to one of the two methods must be added to the other, or equal objects could hash
     * differently.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ExamResult)) {
            return false;
        } else {
            ExamResult other = (ExamResult)o;
            if (!other.canEqual(this)) {
                return false;
            } else {
                Object thisId = this.getId();
                Object otherId = other.getId();
                if (thisId == null) {
                    if (otherId != null) {
                        return false;
                    }
                } else if (!thisId.equals(otherId)) {
                    return false;
                }

                Object thisStudentId = this.getStudentId();
                Object otherStudentId = other.getStudentId();
                if (thisStudentId == null) {
                    if (otherStudentId != null) {
                        return false;
                    }
                } else if (!thisStudentId.equals(otherStudentId)) {
                    return false;
                }

                Object thisExamId = this.getExamId();
                Object otherExamId = other.getExamId();
                if (thisExamId == null) {
                    if (otherExamId != null) {
                        return false;
                    }
                } else if (!thisExamId.equals(otherExamId)) {
                    return false;
                }

                Object thisLibraryId = this.getLibraryId();
                Object otherLibraryId = other.getLibraryId();
                if (thisLibraryId == null) {
                    if (otherLibraryId != null) {
                        return false;
                    }
                } else if (!thisLibraryId.equals(otherLibraryId)) {
                    return false;
                }

                Object thisPoint = this.getPoint();
                Object otherPoint = other.getPoint();
                if (thisPoint == null) {
                    if (otherPoint != null) {
                        return false;
                    }
                } else if (!thisPoint.equals(otherPoint)) {
                    return false;
                }

                Object thisTotalPoint = this.getTotalPoint();
                Object otherTotalPoint = other.getTotalPoint();
                if (thisTotalPoint == null) {
                    if (otherTotalPoint != null) {
                        return false;
                    }
                } else if (!thisTotalPoint.equals(otherTotalPoint)) {
                    return false;
                }

                Object thisHighestPoint = this.getHighestPoint();
                Object otherHighestPoint = other.getHighestPoint();
                if (thisHighestPoint == null) {
                    if (otherHighestPoint != null) {
                        return false;
                    }
                } else if (!thisHighestPoint.equals(otherHighestPoint)) {
                    return false;
                }

                Object thisIsPass = this.getIsPass();
                Object otherIsPass = other.getIsPass();
                if (thisIsPass == null) {
                    if (otherIsPass != null) {
                        return false;
                    }
                } else if (!thisIsPass.equals(otherIsPass)) {
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * Folds each field in as result * 59 + fieldHash, and a null field adds the constant 43. For
     * example, with id and studentId both null, the running value goes 1 → 1*59+43 = 102 →
     * 102*59+43 = 6061. Integer arithmetic may overflow and wrap, which is harmless for a hash.
     */
    public int hashCode() {
        int result = 1;
        Object thisId = this.getId();
        result = result * 59 + (thisId == null ? 43 : thisId.hashCode());
        Object thisStudentId = this.getStudentId();
        result = result * 59 + (thisStudentId == null ? 43 : thisStudentId.hashCode());
        Object thisExamId = this.getExamId();
        result = result * 59 + (thisExamId == null ? 43 : thisExamId.hashCode());
        Object thisLibraryId = this.getLibraryId();
        result = result * 59 + (thisLibraryId == null ? 43 : thisLibraryId.hashCode());
        Object thisPoint = this.getPoint();
        result = result * 59 + (thisPoint == null ? 43 : thisPoint.hashCode());
        Object thisTotalPoint = this.getTotalPoint();
        result = result * 59 + (thisTotalPoint == null ? 43 : thisTotalPoint.hashCode());
        Object thisHighestPoint = this.getHighestPoint();
        result = result * 59 + (thisHighestPoint == null ? 43 : thisHighestPoint.hashCode());
        Object thisIsPass = this.getIsPass();
        result = result * 59 + (thisIsPass == null ? 43 : thisIsPass.hashCode());
        return result;
    }

}
