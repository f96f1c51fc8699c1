/*
 * Shows a searchable, sortable list of live courses and lets the teacher start one. The course
 * type given to newInstance is stored in the arguments and handed to the presenter before the
 * first load. Each control first changes the presenter's filter state (sort type, title, dialog
 * flag) and then asks for getItemList(1,1) again. Tapping a course that has not yet ended opens a
 * confirmation popup. Confirming calls presenter.openLive, and openLive(int) here asks for camera
 * and microphone permission before starting BlackboardActivity for that course.
 */
package com.ixvera.MiSchoolIpad.fragment;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.activity.BlackboardActivity;
import com.ixvera.MiSchoolIpad.adapter.LiveCourseAdapter;
import com.ixvera.MiSchoolIpad.bean.LiveListBean;
import com.ixvera.MiSchoolIpad.contract.LiveListContract;
import com.ixvera.MiSchoolIpad.pop.StartRecordPop;
import com.ixvera.MiSchoolIpad.presenter.LiveListPresenter;
import com.ixvera.MiSchoolIpad.utils.DensityUtils;
import com.ixvera.MiSchoolIpad.utils.SoftKeyUtils;
import com.ixvera.base.ui.fragment.PagesFragment;
import com.ixvera.base.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fondesa.recyclerviewdivider.DividerBuilder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import ezy.ui.layout.LoadingLayout;

import io.reactivex.functions.Consumer;

public class LiveListFragment extends PagesFragment<LiveListBean, LiveListPresenter> implements LiveListContract.View {

    @BindView(R.id.rv_course)
    RecyclerView rvCourse;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_search_key)
    EditText etSearchKey;
    @BindView(R.id.rg_type)
    RadioGroup rgType;

    /**
     * Index of the course last tapped; it starts at -1. The confirmation popup is shown only from
     * the item click handler, which sets this first, so sure() never reads the -1 value.
     */
    private int selectPosition = -1;

    LiveCourseAdapter liveCourseAdapter;

    StartRecordPop startRecordPop;

    RxPermissions permissions;

    /**
     * The refresh layout, the LoadingLayout status view and refreshAdapter are what the
     * PagesFragment base gets from this fragment to drive paging and show loading, empty and error
     * states.
     */
    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * The adapter is built over the inherited mDataList, so notifying it here is how changes to
     * that shared list reach the screen.
     */
    @Override
    public void refreshAdapter() {
        liveCourseAdapter.notifyDataSetChanged();
    }

    @Override
    public LoadingLayout getMultiplesStatusView() {
        return loadingLayout;
    }

    /**
     * The type is kept in the fragment arguments instead of a field, so getType still returns it
     * after the fragment is recreated from its saved state.
     */
    public static LiveListFragment newInstance(String type) {
        LiveListFragment fragment = new LiveListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private String getType() {
        return getArguments().getString("type");
    }

    @Override
    protected LiveListPresenter initPresenter() {
        // The course type is set before init runs the first getItemList, so the first page is
        // already filtered by type.
        LiveListPresenter presenter = new LiveListPresenter(context);
        presenter.setCourseType(getType());
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_list;
    }

    @Override
    protected void init() {
        // The RxPermissions instance is created here, before any click can reach openLive. The
        // RecyclerView is set up before the search and sort listeners, because those listeners
        // reload through the presenter into the adapter's list.
        permissions = new RxPermissions(context);
        initCourseRV();
        initSearchInput();
        initTypeSelect();
        startRecordPop = new StartRecordPop(context);
        // Confirming the popup passes both the live id and the list position to the presenter, so
        // the position can be used again when the course is opened.
        startRecordPop.setSureListener(new StartRecordPop.SureListener() {
            @Override
            public void sure() {
                startRecordPop.dismiss();
                presenter.openLive(liveCourseAdapter.getItem(selectPosition).getLive_id(), selectPosition);
            }
        });

        // The first page is loaded only after every listener and the popup exist.
        presenter.getItemList(1,1);

    }

    private void initTypeSelect() {
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String type;
                // Each radio button becomes a different sort value for the presenter: rb_course
                // gives "1", rb_default gives null, and any other id gives an empty string. The
                // three cases stay distinct.
                switch (checkedId){
                    case R.id.rb_course:
                        type = "1";
                        break;
                    case R.id.rb_default:
                        type = null;
                        break;
                    default:
                        type="";
                }
                // A change of sort asks for the dialog-style loading indicator and reloads from
                // the first page with the current search title.
                presenter.setShowDialog(true);
                presenter.setSortType(type);
                presenter.getItemList(1,1);
            }
        });
    }

    private void initSearchInput() {
        etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Other editor actions return false
                // so the default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ){
                    String inputKey = etSearchKey.getText().toString().trim();
                    // Whitespace-only input trims to empty, so it is rejected with a toast and no
                    // reload happens. Returning false leaves the action unconsumed.
                    if (TextUtils.isEmpty(inputKey)) {
                        UIUtils.showToast("搜索内容不能为空");
                        return false;
                    }
                    SoftKeyUtils.hideKeyboard(etSearchKey);
                    presenter.setCourseTitle(inputKey);
                    presenter.setShowDialog(true);
                    presenter.getItemList(1, 1);
                    return true;
                }
                return false;
            }
        });

        etSearchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every edit but acts only when the trimmed text is empty, for
                // example after the user clears the field. It then drops the title filter and
                // reloads the full list, using the in-view loading state instead of the dialog.
                String inputKey = etSearchKey.getText().toString().trim();
                if (TextUtils.isEmpty(inputKey)) {
                    showViewLoading();
                    presenter.setCourseTitle("");
                    presenter.getItemList(1, 1);
                }
            }
        });
    }

    private void initCourseRV() {
        // The adapter wraps the inherited mDataList itself rather than a copy, which is why
        // refreshAdapter only has to notify it.
        liveCourseAdapter = new LiveCourseAdapter(mDataList);
        rvCourse.setLayoutManager(new LinearLayoutManager(context));
        rvCourse.setAdapter(liveCourseAdapter);
        liveCourseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                selectPosition = position;
                // current time in seconds
                long now = System.currentTimeMillis()/1000;
                if (liveCourseAdapter.getItem(position).getEnd_time()<now){
                    showToast("上课时间已结束");
                }else {
                    startRecordPop.setTitleString("是否开始讲课");
                    startRecordPop.showPopupWindow();
                }
            }
        });

        // Adds 18dp #F8F8F8 spacers between items, plus one before the first item and one after
        // the last.
        DividerBuilder dividerBuilder = new DividerBuilder(getContext())
                .color(Color.parseColor("#F8F8F8"))
                .showFirstDivider()
                .showLastDivider()
                .size(DensityUtils.dip2px(context,18));

        dividerBuilder.build().addTo(rvCourse);
    }

    @Override
    public void openLive(int position) {
        // RxPermissions emits a single Boolean that is true only when both camera and audio are
        // granted.
        permissions.request(Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                // If either permission is refused, nothing happens and the user gets no message.
                if (!granted) {
                    return;
                }
                // The group id, live id and end time all come from the item at the position passed
                // in. The end time is passed as a string built by concatenation.
                BlackboardActivity.start(context,liveCourseAdapter.getItem(position).getGroup_id(),liveCourseAdapter.getItem(position).getLive_id(), liveCourseAdapter.getItem(position).getEnd_time()+"");
            }
        });
    }
}
