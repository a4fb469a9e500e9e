import static org.junit.Assert.*;

import org.junit.Test;

/** Network detection: the two searches merge into one status. */
public class DoubleSeekerStatusTest {
    @Test
    public void failureWinsAndSuccessNeedsBoth() throws Exception {
        Assistant.freshRoot();
        DoubleSeekerPage page = new DoubleSeekerPage();
        page.seeker = new Seeker();
        page.secondSeeker = new Seeker();
        // first status, second status, merged
        int[][] cases = { { 3, 1, 3 }, { 2, 3, 3 }, { 2, 2, 2 }, { 2, 1, 1 }, { 1, 2, 1 } };
        for (int[] c : cases) {
            page.seeker._searchStatus = c[0];
            page.secondSeeker._searchStatus = c[1];
            assertEquals(c[0] + " and " + c[1], c[2], page.getSearchStatus());
        }
    }
}
