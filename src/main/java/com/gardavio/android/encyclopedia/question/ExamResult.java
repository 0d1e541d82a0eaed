package com.gardavio.android.encyclopedia.question;

/**
 * Plain data holder for one exam result. equals and hashCode both cover all eight fields, so
 * results that differ only in score or pass flag are not equal.
 */
public class ExamResult {
    public String id;
    public String studentId;
    public String examId;
    public String libraryId;
    public Integer point;
    public Integer totalPoint;
    public Integer highestPoint;
    /**
     * Read the pass state through isPass(), which treats a null flag as not passed.
     */
    public Integer isPass;
    public ExamResult(){

    }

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
     * True only when the flag is exactly 1; null, 0 or any other value gives false. The null check
     * must come first, since unboxing a null Integer throws NullPointerException.
     */
    public boolean isPass(){
        return  null != isPass && isPass==1;
    }

    /**
     * A subclass can override this to refuse equality with a plain ExamResult, which keeps equals
     * symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof ExamResult;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ExamResult)) {
            return false;
        } else {
            ExamResult other = (ExamResult)o;
            // Asks the other object too, so a subclass that narrows canEqual returns false in both
            // directions.
            if (!other.canEqual(this)) {
                return false;
            } else {
                Object this$id = this.getId();
                Object other$id = other.getId();
                // A null field matches only another null field.
                if (this$id == null) {
                    if (other$id != null) {
                        return false;
                    }
                } else if (!this$id.equals(other$id)) {
                    return false;
                }

                Object this$studentId = this.getStudentId();
                Object other$studentId = other.getStudentId();
                if (this$studentId == null) {
                    if (other$studentId != null) {
                        return false;
                    }
                } else if (!this$studentId.equals(other$studentId)) {
                    return false;
                }

                Object this$examId = this.getExamId();
                Object other$examId = other.getExamId();
                if (this$examId == null) {
                    if (other$examId != null) {
                        return false;
                    }
                } else if (!this$examId.equals(other$examId)) {
                    return false;
                }

                Object this$libraryId = this.getLibraryId();
                Object other$libraryId = other.getLibraryId();
                if (this$libraryId == null) {
                    if (other$libraryId != null) {
                        return false;
                    }
                } else if (!this$libraryId.equals(other$libraryId)) {
                    return false;
                }

                Object this$point = this.getPoint();
                Object other$point = other.getPoint();
                if (this$point == null) {
                    if (other$point != null) {
                        return false;
                    }
                } else if (!this$point.equals(other$point)) {
                    return false;
                }

                Object this$totalPoint = this.getTotalPoint();
                Object other$totalPoint = other.getTotalPoint();
                if (this$totalPoint == null) {
                    if (other$totalPoint != null) {
                        return false;
                    }
                } else if (!this$totalPoint.equals(other$totalPoint)) {
                    return false;
                }

                Object this$highestPoint = this.getHighestPoint();
                Object other$highestPoint = other.getHighestPoint();
                if (this$highestPoint == null) {
                    if (other$highestPoint != null) {
                        return false;
                    }
                } else if (!this$highestPoint.equals(other$highestPoint)) {
                    return false;
                }

                Object this$isPass = this.getIsPass();
                Object other$isPass = other.getIsPass();
                if (this$isPass == null) {
                    if (other$isPass != null) {
                        return false;
                    }
                } else if (!this$isPass.equals(other$isPass)) {
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * Must stay in step with equals: a field added to one must be added to the other. Each field
     * folds in as result * 59 + hash, with 43 for null. With every field null, the first step
     * gives 1 * 59 + 43 = 102. Overflow wraps as normal int arithmetic.
     */
    public int hashCode() {
        int result = 1;
        Object $id = this.getId();
        result = result * 59 + ($id == null ? 43 : $id.hashCode());
        Object $studentId = this.getStudentId();
        result = result * 59 + ($studentId == null ? 43 : $studentId.hashCode());
        Object $examId = this.getExamId();
        result = result * 59 + ($examId == null ? 43 : $examId.hashCode());
        Object $libraryId = this.getLibraryId();
        result = result * 59 + ($libraryId == null ? 43 : $libraryId.hashCode());
        Object $point = this.getPoint();
        result = result * 59 + ($point == null ? 43 : $point.hashCode());
        Object $totalPoint = this.getTotalPoint();
        result = result * 59 + ($totalPoint == null ? 43 : $totalPoint.hashCode());
        Object $highestPoint = this.getHighestPoint();
        result = result * 59 + ($highestPoint == null ? 43 : $highestPoint.hashCode());
        Object $isPass = this.getIsPass();
        result = result * 59 + ($isPass == null ? 43 : $isPass.hashCode());
        return result;
    }

}
