/*
 * Opens ProjectDetailActivity_ for the tapped project, passing its id as the "progressId" extra.
 * It is installed on the adapter in onStackPopped.
 */
package com.jalrafen.jjcm.homepage;

import android.content.Intent;

import com.jalrafen.jjcm.homepage.progress.ProgressRecyclerAdapter;

final class ProjectItemClickListener implements ProgressRecyclerAdapter.OnProgressSelectedListener {
    final ProjectProgressListActivity activity;

    //项目进展列表,项目点击监听器
    ProjectItemClickListener(ProjectProgressListActivity activity1) {
        activity = activity1;
    }

    //项目进展列表,监听项目点击事件
    @Override
    public final void onProgressSelected(String progressId) {
        Intent intent = new Intent(activity, ProjectDetailActivity_.class);
        intent.putExtra("progressId", progressId);
        activity.startActivity(intent);
    }

}
