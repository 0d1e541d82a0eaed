/*
 * Base for question pages that need to reach the object driving them. With no parentId, that
 * object is the hosting activity. Otherwise it is the fragment looked up by parentId through the
 * host's adapter.
 */
package com.gardavio.android.encyclopedia.question;

import androidx.fragment.app.Fragment;

public abstract class IQuestionFragment extends Fragment {
    Integer parentId;

    public abstract void refresh();
    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public IQuestionHolder getHolder() {
        if (parentId != null){
            // Casts the host to IQuestionHolder, so any host that does not implement it fails here
            // with ClassCastException.
            FragmentAdapter adapter = ((IQuestionHolder)getHost()).getAdapter();
            return (IQuestionHolder) adapter.getFragment(parentId);
        }else{
            return ((IQuestionHolder) getHost());
        }
    }

}
