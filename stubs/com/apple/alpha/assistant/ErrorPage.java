// Stand-in for the assistant's error page: it offers only Back, to the page that led there.
package com.apple.alpha.assistant;

public class ErrorPage extends Page {
    public void activate() {
        setNextPageButtonEnabled(false);
    }
}
