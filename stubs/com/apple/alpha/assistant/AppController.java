// Stand-in for the assistant host application (see DESIGN.md). It loads the pages from Setup.nib,
// whose owner gives the sections in order, and shows one page at a time in a text window with
// Back and Continue. It reads commands a line at a time from standard input: next, back, quit,
// set NAME VALUE and press NAME, and runs the main run loop while it waits for them.
//
// Start: AppController <bundle resource folder> [-Key Value ...]
package com.apple.alpha.assistant;

import com.apple.alpha.app.Application;
import com.apple.alpha.app.Control;
import com.apple.alpha.app.View;
import com.apple.alpha.app.Window;
import com.apple.alpha.core.Array;
import com.apple.alpha.core.MutableDictionary;
import com.apple.alpha.core.RunLoop;
import com.apple.alpha.core.UserDefaults;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class AppController {
    boolean nextEnabled;
    boolean previousEnabled;
    boolean quitQuietly;
    String progress;

    private SectionBundle bundle;
    private Array sections;
    // The pages shown, in order, and the section each belongs to.
    private ArrayList<Page> shownPages = new ArrayList<Page>();
    private ArrayList<Integer> sectionsOfShownPages = new ArrayList<Integer>();
    private Window window = new Window();
    private String backTitle;
    private String nextTitle;
    private boolean confirmingQuit;
    private Integer exitCode;
    private String lastText;

    public AppController(String resourcePath) {
        bundle = new SectionBundle(resourcePath, this);
        relocalize();
        if (!Application.loadNibFromBundle(bundle, "Setup", this))
            throw new IllegalArgumentException("No Setup.nib in " + resourcePath);
        Page first = null;
        int section = -1;
        while (first == null && ++section < sections.count())
            first = firstPageOfSection(section);
        show(first, section);
    }

    public void setSections(Array sections) {
        this.sections = sections;
    }

    public Page currentPage() {
        return shownPages.get(shownPages.size() - 1);
    }

    /** null while the assistant runs. */
    public Integer exitCode() {
        return exitCode;
    }

    public void executeFinishMethods() {
        for (Page page : new ArrayList<Page>(shownPages))
            page.finish();
    }

    /** Takes the host's own texts again in the current language order. */
    public void relocalize() {
        backTitle = bundle.localizedStringForKey("Go Back");
        nextTitle = bundle.localizedStringForKey("Continue");
    }

    /** The section's first page asked again until a page answers itself; null skips the section. */
    private Page firstPageOfSection(int section) {
        Page page = (Page)sections.objectAtIndex(section);
        Page first;
        while ((first = page.firstPage()) != page && first != null)
            page = first;
        return first;
    }

    private void show(Page page, int section) {
        shownPages.add(page);
        sectionsOfShownPages.add(section);
        activateCurrentPage();
    }

    private void activateCurrentPage() {
        nextEnabled = true;
        previousEnabled = true;
        quitQuietly = false;
        progress = null;
        currentPage().activate();
        mainViewChanged(currentPage());
    }

    void mainViewChanged(Page page) {
        if (!shownPages.isEmpty() && page == currentPage()) {
            window.setContentView(page.mainView);
            window.makeFirstResponder(page.initialKeyView());
        }
    }

    private void goNext() {
        if (!nextEnabled) {
            System.out.println("Continue is not available on this page.");
            return;
        }
        Page current = currentPage();
        int section = sectionsOfShownPages.get(sectionsOfShownPages.size() - 1);
        Page next = current.nextPage();
        while (next == null && ++section < sections.count())
            next = firstPageOfSection(section);
        if (next == null) {
            System.out.println("This is the last page.");
            return;
        }
        current.deactivate();
        show(next, section);
    }

    private void goBack() {
        if (!previousEnabled || shownPages.size() < 2) {
            System.out.println("Go Back is not available on this page.");
            return;
        }
        currentPage().deactivate();
        shownPages.remove(shownPages.size() - 1);
        sectionsOfShownPages.remove(sectionsOfShownPages.size() - 1);
        activateCurrentPage();
    }

    /** Quits before the end: every page shown is told so. */
    public void quit() {
        for (Page page : shownPages)
            page.quitPrematurely();
        terminate(0);
    }

    void terminate(int code) {
        exitCode = code;
        Application.sharedApplication().stopModalWithCode(0);
    }

    /** The text window: page title, views, progress, enabled buttons, and any modal panel. */
    public String text() {
        window.setTitle(currentPage().title());
        StringBuilder out = new StringBuilder(window.description());
        if (progress != null)
            out.append("  progress: ").append(progress).append("...\n");
        out.append("  buttons:");
        if (previousEnabled && shownPages.size() > 1)
            out.append(" [").append(backTitle).append("]");
        if (nextEnabled)
            out.append(" [").append(nextTitle).append("]");
        out.append('\n');
        Window panel = Application.sharedApplication().modalWindow();
        if (panel != null)
            out.append(panel.description());
        return out.toString();
    }

    private void display(boolean always) {
        String text = text();
        if (always || !text.equals(lastText))
            System.out.print("\n" + text);
        lastText = text;
    }

    public void execute(String command) {
        String[] words = command.trim().split(" ", 3);
        if (confirmingQuit) {
            confirmingQuit = false;
            if (words[0].equals("yes")) {
                quit();
                return;
            }
        }
        View view = words.length > 1 ? viewNamed(words[1]) : null;
        if (words[0].equals("next")) {
            goNext();
        } else if (words[0].equals("back")) {
            goBack();
        } else if (words[0].equals("quit") && quitQuietly) {
            quit();
        } else if (words[0].equals("quit")) {
            confirmingQuit = true;
            System.out.println("Quit the assistant without finishing? Type yes to quit.");
            return;
        } else if (words[0].equals("set") && view != null) {
            view.userEntered(words.length > 2 ? words[2].replace("\\n", "\n") : "");
        } else if (words[0].equals("press") && view instanceof Control) {
            ((Control)view).performClick();
        } else {
            System.out.println("Commands: next, back, quit, set NAME VALUE, press NAME (a view shown)");
        }
        if (exitCode == null)
            display(true);
    }

    private View viewNamed(String name) {
        Window panel = Application.sharedApplication().modalWindow();
        View view = panel == null ? null : panel.viewNamed(name);
        return view != null ? view : window.viewNamed(name);
    }

    /** The -Key Value pairs become the argument domain, then the pages of the bundle are shown. */
    public static AppController startWithArguments(String[] args) {
        MutableDictionary arguments = new MutableDictionary();
        for (int i = 1; i + 1 < args.length; i += 2)
            arguments.setObjectForKey(args[i + 1], args[i].substring(1));
        UserDefaults.standardUserDefaults().setVolatileDomain(arguments, "NSArgumentDomain");
        return new AppController(args[0]);
    }

    public static void main(String[] args) {
        if (args.length < 1) {
            System.err.println("usage: AppController <bundle resource folder> [-Key Value ...]");
            System.exit(2);
        }
        AppController controller = startWithArguments(args);
        RunLoop mainLoop = RunLoop.currentRunLoop();
        Thread reader = new Thread(() -> {
            BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
            try {
                String line;
                while ((line = input.readLine()) != null) {
                    String command = line;
                    mainLoop.perform(() -> controller.execute(command));
                }
            } catch (IOException e) {
                // end of input
            }
            mainLoop.perform(controller::quit);
        });
        reader.setDaemon(true);
        reader.start();

        controller.display(true);
        while (controller.exitCode == null) {
            try {
                if (mainLoop.runOnce(500) && controller.exitCode == null)
                    controller.display(false);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        System.exit(controller.exitCode);
    }
}
