/*
 * Lists the wrong questions from ExamRepository, opens a retry screen for a tapped one and lets a
 * long press remove an entry. Removal sets the entry's flag to 0 and then reloads the whole list
 * with a fresh getWrongQuestions call instead of editing the shown list in place.
 */
package com.melrivel.motuoche.activty;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melrivel.motuoche.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.motuoche.adapter.WrongQuestionAdapter;
import com.melrivel.motuoche.base.BaseActivity;
import com.melrivel.motuoche.decoration.DividerItemDecoration;
import com.melrivel.motuoche.entity.ExamTableEntity;
import com.melrivel.motuoche.util.ExamRepository;

public class CuotiActivity extends BaseActivity {
    private WrongQuestionAdapter adapter;

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.list)
    RecyclerView list;


    @Override
    protected int getLayoutId() {
        return 2131427360;
    }


    @Override
    protected void init() {
        topBar.setTitle("错题重做");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClicked);
        adapter = new WrongQuestionAdapter();
        adapter.setOnItemClickListener(this::onItemClick);
        // The long-press handler returns true, so the press is consumed and no click follows it.
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int i) {
                ExamTableEntity entity = (ExamTableEntity) adapter.getItem(i);
                showDeleteDialog(entity);
                return true;
            }
        });
        list.setLayoutManager(new GridLayoutManager(this, 1));
        list.addItemDecoration(new DividerItemDecoration(1, 1, 10));
        // The list is read from the repository only here and after a deletion, so it does not
        // update by itself when entries change elsewhere.
        adapter.setNewInstance(ExamRepository.getWrongQuestions());
        list.setAdapter(adapter);

    }

    private void showDeleteDialog(ExamTableEntity entity) {

        // The dialog offers a single choice, so the chosen index is never checked.
        final String[] items = new String[]{"删除"};
        AlertDialog.Builder listDialog =
                new AlertDialog.Builder(activity);

        listDialog.setItems(items, (dialog, which) -> resetEntryFlag(entity, dialog, which));
        listDialog.show();
    }

    private void resetEntryFlag(ExamTableEntity entity, DialogInterface dialog, int which) {
        // The entry object is changed directly, so anything else holding the same object sees the
        // new flag. The list is then re-queried so the adapter shows the updated set.
        entity.flag = 0;
        adapter.setNewInstance(ExamRepository.getWrongQuestions());
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // Only the position is passed. It identifies the right entry only while the retry screen
        // sees wrong questions in the same order as this list.
        HangCeDatiActivity.startMistakeRetry(this, i);
    }

}
