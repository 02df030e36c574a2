package com.alsavia.rankplus.OMR.object;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Makes the OMRSheet reader for a sheet of questionCount questions placed at (offsetX, offsetY). */
public class OMRSheetViewModelFactory implements ViewModelProvider.Factory {
    private final int questionCount, offsetX, offsetY;

    public OMRSheetViewModelFactory(int questionCount, int offsetX, int offsetY) {
        this.questionCount = questionCount;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new OMRSheet(questionCount, offsetX, offsetY);
    }
}
