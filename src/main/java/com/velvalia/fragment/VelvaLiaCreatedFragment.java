package com.velvalia.fragment;

import com.pelnenex.tortatix.retorfit.entity.todo.UnFinishedTodoList;

public final class VelvaLiaCreatedFragment extends BaseVelvaLiaListFragment {
    @Override
    public String getFilterType() {
        return UnFinishedTodoList.TodoFilterType.FILTER_TYPE_CREATE.getType();
    }
}
