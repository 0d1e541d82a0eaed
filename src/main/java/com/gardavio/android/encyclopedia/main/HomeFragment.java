/*
 * The home tab screen: a pull-to-refresh list of courses under a header that holds an image
 * carousel and shortcut buttons. BaseFragment calls onInit once the view exists and the fragment
 * is shown. onInit builds the header, wires the clicks and the list, then calls onLoadData.
 * onLoadData fires two asynchronous requests whose callbacks refill the shared carousels and
 * courses lists and refresh the banner and the adapter. Each onResume separately asks whether
 * there are messages, to show or hide the red dot.
 */
package com.gardavio.android.encyclopedia.main;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gardavio.android.encyclopedia.Common;
import com.gardavio.android.encyclopedia.MyCallBack;
import com.gardavio.android.encyclopedia.MyDividerItemDecoration;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.Utils;
import com.gardavio.android.encyclopedia.course.Course;
import com.gardavio.android.encyclopedia.course.CourseDetailActivity;
import com.gardavio.android.encyclopedia.library.LibraryUseTypeActivity;
import com.gardavio.android.encyclopedia.library.ListWrapper;
import com.gardavio.android.encyclopedia.search.SearchActivity;
import com.gardavio.android.encyclopedia.train.TrainListActivity;
import com.leaf.library.StatusBarUtil;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.red_dot)
    View redDotView;

    @BindView(R.id.swipe)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    private Banner banner;
    /**
     * Filled by the carousel request; banner positions index into it, so its order must match the
     * image list handed to the banner.
     */
    List<Carousel> carousels = new ArrayList<>();
    /**
     * Backing list shared with homeAdapter, which was constructed on it.
     */
    List<Course> courses = new ArrayList<>();
    HomeAdapter homeAdapter = new HomeAdapter(courses);
    MainService mainService = Utils.retrofit.create(MainService.class);

    @Override
    public int getLayoutId() {
        return R.layout.main_home_fragment;
    }

    @Override
    protected void onInit() {
        StatusBarUtil.setGradientColor(getActivity(), toolbar);
        View headView = getLayoutInflater().inflate(R.layout.main_home_header, null);
        banner = headView.findViewById(R.id.banner);

        // Banner position p picks the carousel with the same index. Type 1 opens a course, type 2
        // opens a library item, and a null or other type does nothing.
        banner.setOnBannerListener(p -> {
            Carousel carousel = carousels.get(p);
            if (carousel.type != null) {
                if (carousel.type == 1) {
                    startActivity(CourseDetailActivity.getInstance(getContext(), carousel.targetId));
                } else if(carousel.type == 2) {
                    startActivity(LibraryUseTypeActivity.getIntent(getContext(), carousel.targetId));
                }
            }
        });

        // The four shortcuts open the same list screen, each with a different section constant.
        headView.findViewById(R.id.train).setOnClickListener(
            v -> startActivity(TrainListActivity.getIntent(getActivity(), Common.TYPE_SECTION)));

        headView.findViewById(R.id.question).setOnClickListener(
            v -> startActivity(TrainListActivity.getIntent(getActivity(), Common.TYPE_EXERCISE)));

        headView.findViewById(R.id.exam).setOnClickListener(
            v -> startActivity(TrainListActivity.getIntent(getActivity(), Common.TYPE_EXAM)));

        headView.findViewById(R.id.wrong).setOnClickListener(
            v -> startActivity(TrainListActivity.getIntent(getActivity(), Common.TYPE_WRONG)));

        // Assumes the host is MainActivity and switches it to the search tab.
        headView.findViewById(R.id.all_course).setOnClickListener(
            v -> ((MainActivity)(getActivity())).select(R.id.navigation_search));

        refreshLayout.setOnRefreshListener(() -> {
            // The spinner stops at once rather than when the requests finish.
            refreshLayout.setRefreshing(false);
            onLoadData();
        });

        homeAdapter.addHeaderView(headView);
        // Keeps the header visible even when the list shows its empty view.
        homeAdapter.setHeaderAndEmpty(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(homeAdapter);
        recyclerView.addItemDecoration(
            new MyDividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view,
                int position) {
                Course course = homeAdapter.getItem(position);
                // Clicks at positions where the adapter has no course do nothing.
                if (course != null) {
                    Intent intent = CourseDetailActivity.getInstance(getActivity(), course.id);
                    startActivity(intent);
                }
            }
        });
        onLoadData();
    }

    @Override
    public void onLoadData() {
        // Each success replaces the carousel data, rebuilds the image paths in the same order so
        // banner positions still line up, and restarts the banner.
        mainService.listAll().enqueue(new MyCallBack<List<Carousel>>(getActivity()) {
            @Override public void success(List<Carousel> data) {
                carousels.clear();
                carousels.addAll(data);

                List<String> imagePaths = new ArrayList<>();
                for (Carousel carousel : carousels) {
                    imagePaths.add(Utils.image(carousel.picUrl));
                }
                banner.setImageLoader(new FrescoImageLoader());
                banner.setImages(imagePaths);
                banner.start();
            }
        });

        // The course list is replaced wholesale by the records of the returned page wrapper.
        mainService.index().enqueue(new MyCallBack<ListWrapper<Course>>(getActivity()) {
            @Override public void success(ListWrapper<Course> wrapper) {
                courses.clear();
                courses.addAll(wrapper.records);
                homeAdapter.replaceData(courses);
            }
        });
    }

    @OnClick(R.id.search)
    public void search() {
        startActivity(SearchActivity.newInstance(getContext(), SearchActivity.TYPE_HOME, ""));
    }

    @OnClick(R.id.message)
    public void message() {
        startActivity(new Intent(getContext(), HomeMessageActivity.class));
    }

    public void onClick() {
        methodRequiresTwoPermission();
    }

    /**
     * Request code 1 matches the request below, so once both permissions are granted
     * EasyPermissions calls this method again and the success toast shows.
     */
    @AfterPermissionGranted(1)
    private void methodRequiresTwoPermission() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            Toast.makeText(getActivity(), "成功", Toast.LENGTH_LONG).show();
        } else {
            EasyPermissions.requestPermissions(this, "需要相机和定位权限", 1, perms);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume so the dot follows new messages: a flag of 3 shows it, while 0
        // or null hides it.
        mainService.hasMessage().enqueue(new MyCallBack<Integer>(getActivity()) {
            @Override public void success(Integer flag) {
                redDotView.setVisibility(flag != null && flag > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
