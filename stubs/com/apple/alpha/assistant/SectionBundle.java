// Stand-in for the assistant's section bundle: the bundle of the pages, which knows the host.
package com.apple.alpha.assistant;

import com.apple.alpha.core.Bundle;

public class SectionBundle extends Bundle {
    public AppController appController;

    public SectionBundle(String resourcePath, AppController appController) {
        super(resourcePath);
        this.appController = appController;
    }
}
