// Stand-in for the assistant's page: one step of the assistant, with its view and the links the
// nib gives it. The defaults do nothing; the pages override what they need.
package com.apple.alpha.assistant;

import com.apple.alpha.app.Text;
import com.apple.alpha.app.TextField;
import com.apple.alpha.app.View;

public class Page {
    public Page nextPage;
    public View mainView;
    public View firstKeyView;
    public View lastKeyView;
    public SectionBundle sectionBundle;

    public String title() {
        return "";
    }

    public Page firstPage() {
        return this;
    }

    public Page nextPage() {
        return prepareNextPage(nextPage);
    }

    public Page prepareNextPage(Page page) {
        return page;
    }

    public void activate() {
    }

    public void deactivate() {
    }

    public void finish() {
    }

    public void quitPrematurely() {
    }

    public void awakeFromNib() {
    }

    public View initialKeyView() {
        return firstKeyView;
    }

    public String localizedString(String key) {
        return sectionBundle == null ? key : sectionBundle.localizedStringForKey(key);
    }

    public void setNextPageButtonEnabled(boolean flag) {
        sectionBundle.appController.nextEnabled = flag;
    }

    public void setPreviousPageButtonEnabled(boolean flag) {
        sectionBundle.appController.previousEnabled = flag;
    }

    public void setQuitQuietly(boolean flag) {
        sectionBundle.appController.quitQuietly = flag;
    }

    public void changeMainView(View view) {
        mainView = view;
        sectionBundle.appController.mainViewChanged(this);
    }

    public void changeMainView(View view, View firstKey, View lastKey) {
        firstKeyView = firstKey;
        lastKeyView = lastKey;
        changeMainView(view);
    }

    public void startProgressBarWithDescription(String description) {
        sectionBundle.appController.progress = description;
    }

    public void stopProgressBar() {
        sectionBundle.appController.progress = null;
    }

    /** What the user types into the field goes through the editor; null removes it. */
    public void setFieldEditorForTextField(Text editor, TextField field) {
        field.setFieldEditor(editor);
    }
}
