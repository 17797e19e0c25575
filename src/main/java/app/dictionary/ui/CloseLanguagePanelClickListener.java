/*
 * DictionaryPresenter's constructor wires this to the panel's close control. Hiding skips both the
 * list rebuild and the fade-in path.
 */
package app.dictionary.ui;

import android.view.View;

/**
 * Every click hides the presenter's language panel: showPanel with both arguments false.
 */
public class CloseLanguagePanelClickListener implements View.OnClickListener {

    public final DictionaryPresenter presenter;

    public CloseLanguagePanelClickListener(DictionaryPresenter dictionaryPresenter) {
        this.presenter = dictionaryPresenter;
    }

    @Override
    public void onClick(View view) {
        presenter.showPanel(false, false);
    }
}
