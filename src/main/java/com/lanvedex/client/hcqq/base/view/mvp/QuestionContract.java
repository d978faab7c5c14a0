package com.lanvedex.client.hcqq.base.view.mvp;

/**
 * The presenter fetches questions by type; the view shows them and learns when loading ends.
 */
public interface QuestionContract {

    interface View<T> {

        void complateLoaded();

        void doShow(int type, T[] datas);

        void setPresenter(Presenter presenter);
    }

    interface Presenter {

        void getQuestion(int type);
    }
}
