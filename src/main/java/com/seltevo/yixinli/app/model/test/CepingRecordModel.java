package com.seltevo.yixinli.app.model.test;

import com.seltevo.yixinli.app.model.IModel;

import java.util.List;

/**
 * Progress through a questionnaire, kept when the app crashes so the next load can restore it.
 * The public no-argument constructor and fields let fastjson read it back.
 */
public class CepingRecordModel implements IModel {
    public List<CepingChoiceModel> answers;
    public List<CepingChoiceModel> selectedChoices;
    public int questionIndex;
    public int remainingSeconds;

    public CepingRecordModel() {
    }

    public CepingRecordModel(List<CepingChoiceModel> answers, List<CepingChoiceModel> selectedChoices,
            int questionIndex, int remainingSeconds) {
        this.answers = answers;
        this.selectedChoices = selectedChoices;
        this.questionIndex = questionIndex;
        this.remainingSeconds = remainingSeconds;
    }
}
