// Stand-in for the assistant's finish page: it holds the code the assistant exits with.
package com.apple.alpha.assistant;

public class FinishPage extends Page {
    private int exitCode = 0;

    public void setExitCode(int code) {
        exitCode = code;
    }

    public void exit() {
        sectionBundle.appController.terminate(exitCode);
    }
}
