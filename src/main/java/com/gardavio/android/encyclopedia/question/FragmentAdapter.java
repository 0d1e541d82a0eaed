/*
 * Feeds a ViewPager2 with one page per entry in the public questions list. Each entry becomes
 * either a DataInfoFragment or a QuestionFragment, depending on the entry's isDataInfo(). Pages
 * get only their position, plus parentId for question pages.
 */
package com.gardavio.android.encyclopedia.question;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.SimpleFragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentAdapter extends SimpleFragmentStateAdapter {
    /**
     * Callers fill this list directly, and page count and page lookups read it live. Changing it
     * therefore needs a matching adapter notification.
     */
    public List<Question> questions =new ArrayList<>(50);
    public Integer parentId;
    public boolean isDataInfo = false;
    public FragmentAdapter(FragmentActivity fragment) {
        super(fragment);
    }
    /**
     * Used for pages nested inside a DataInfoFragment; parentId is passed to every
     * QuestionFragment it creates.
     */
    public FragmentAdapter(DataInfoFragment fragment, Integer parentId) {
        super(fragment);
        this.parentId = parentId;
    }
    @Override
    public Fragment createFragment(int position) {
        Question item = questions.get(position);
        if (item.isDataInfo()){
             return DataInfoFragment.newInstance(position);
        }else{
             return QuestionFragment.newInstance( position, parentId);
        }
    }

    @Override
    public int getItemViewType(int position) {
        Question item = questions.get(position);
        // Type 1 marks a data-info page and 0 a question page, so the two kinds never share a view
        // type.
        return  item.isDataInfo()? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }
}
