package app.dictionary.ui;

import android.view.View;

/**
 * Every click forwards to the presenter's showPanel with both arguments false.
 */
public class ClearInputClickListener implements View.OnClickListener {

    public final DictionaryPresenter owner;

    public ClearInputClickListener(DictionaryPresenter dictionaryPresenter) {
        this.owner = dictionaryPresenter;
    }

    @Override
    public void onClick(View view) {
        owner.showPanel(false, false);
    }
}
