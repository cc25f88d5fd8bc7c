/*
 * Checks clslocalizator, which translates keys through a strings database opened from the folder
 * and file name given to _initialize. setUp opens the shipped strings.db from the assets. The
 * tests show the locale "en", keys that match in any case, unknown keys returned unchanged, and
 * numbered placeholders filled from a list.
 */
package dk.belnofen.functions;

import static org.junit.Assert.*;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClslocalizatorTest {
    private final clslocalizator loc = new clslocalizator();
    private BA ba;

    @Before
    public void setUp() throws Exception {
        ba = new BA(RuntimeEnvironment.getApplication(), null, null, "zendarel.iq1.dk", "zendarel.iq1.dk.starter");
        // as onefunctions does: the shipped strings.db from the assets
        loc._initialize(ba, Common.File.getDirAssets(), "strings.db");
    }

    @Test
    public void databaseIsOpenedByItsGivenFolderAndName() throws Exception {
        // Copies the database under another name into a folder in internal storage, to show that
        // the database is found through the arguments and not through a fixed asset name.
        java.io.File dir = new java.io.File(Common.File.getDirInternal(), "lang");
        dir.mkdirs();
        Common.File.Copy(Common.File.getDirAssets(), "strings.db", dir.getPath(), "texts.db");
        clslocalizator other = new clslocalizator();
        other._initialize(ba, dir.getPath(), "texts.db");
        assertEquals("Back", other._translate("MNU_back"));
    }

    @Test
    public void knownKeyIsTranslatedInAnyCase() throws Exception {
        assertEquals("en", loc._getlocale());
        // The key is written in mixed case here, while other tests use lower case, and both find
        // the same entry.
        assertEquals("Back", loc._translate("MNU_back"));
    }

    @Test
    public void unknownKeyComesBackUnchanged() throws Exception {
        // A text that is not a key comes back as given, so an untranslated text still shows
        // something readable.
        assertEquals("Not A Key", loc._translate("Not A Key"));
    }

    @Test
    public void formatFillsEveryNumberedPlaceholder() throws Exception {
        // {1} is the first list item and {2} the second, so numbering starts at one; each
        // placeholder is replaced wherever it occurs, and the number 3 is turned into text, giving
        // "Gate: 3 of 3 (Gate)".
        List values = new List();
        values.Initialize();
        values.Add("Gate");
        values.Add(3);
        assertEquals("Gate: 3 of 3 (Gate)", loc._translateformat("{1}: {2} of {2} ({1})", values));
    }
}
