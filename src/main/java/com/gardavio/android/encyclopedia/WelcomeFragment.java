/*
 * One intro slide that shows the image passed in its arguments; the last slide also shows a button
 * that ends the intro. newInstance stores the image id and the last-slide flag in the arguments
 * bundle, so they survive fragment recreation. onCreateView reads them back after binding the
 * views.
 */
package com.gardavio.android.encyclopedia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class WelcomeFragment extends Fragment {
    @BindView(R.id.image_view)
    ImageView imageView;
    @BindView(R.id.button)
    ImageView button;

    public static WelcomeFragment newInstance(int imageId) {
        return newInstance(imageId, false);
    }

    public static WelcomeFragment newInstance(int imageId, boolean isLast) {
        Bundle bundle = new Bundle();
        bundle.putInt("imageId", imageId);
        bundle.putBoolean("isLast", isLast);
        WelcomeFragment welcomeFragment = new WelcomeFragment();
        welcomeFragment.setArguments(bundle);
        return welcomeFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.welcome_fragment, container, false);
        ButterKnife.bind(this, view);

        imageView.setImageResource(getArguments().getInt("imageId"));

        // Only ever sets the button visible; other slides keep whatever visibility the layout
        // gives.
        if (getArguments().getBoolean("isLast")) {
            button.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @OnClick(R.id.button)
    public void button() {
        // Acts only when the host is MyWelcomeActivity, so the button does nothing in any other
        // host.
        if (getHost() != null) {
            if (getHost() instanceof MyWelcomeActivity) {
                ((MyWelcomeActivity) getHost()).onDonePressed(this);
            }
        }
    }
}
