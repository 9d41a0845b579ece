/*
 * Drives an AnimatedGalreNia window as a user would, on the Swing event thread, and reads back
 * what it shows and writes. Each test gets a fresh window from open: adding images through the
 * chooser or a drop, reordering and removing them, and exporting a GIF. The tests then check the
 * list names, label texts, one preview pixel and the exported file's frames, delays and loop
 * extension. Buttons that open modal dialogs are clicked with invokeLater, and the test thread
 * polls for the showing dialog. It answers the dialog with invokeAndWait, then flushes the queue
 * with an empty task so the window's reaction has run before asserting.
 */
package com.galrenia.animated;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.NodeList;

class AnimatedGalreNiaTest 
{
    /**
     * Expected preview pixel when the list is empty: the panel's background, read through
     * previewRgb.
     */
    private static final Color EMPTY_PREVIEW = new Color(237, 239, 245);

    /**
     * JUnit gives each test a new temporary directory; the source PNGs and every exported GIF are
     * written there.
     */
    @TempDir
    File dir;
    /**
     * Assigned on the event thread in open; invokeAndWait returning makes it visible to the test
     * thread.
     */
    private AnimatedGalreNia window;

    @BeforeEach
    void open() throws Exception 
    {
        // invokeAndWait blocks until the window exists and is shown, so no test starts with a null
        // window.
        SwingUtilities.invokeAndWait(() -> 
        {
            window = new AnimatedGalreNia();
            window.setVisible(true);
        });
    }

    @AfterEach
    void close() throws Exception 
    {
        // Disposed, not closed: the window's close operation would end the test JVM.
        SwingUtilities.invokeAndWait(window::dispose);
    }

    @Test
    void addsChosenImagesAndSkipsFilesThatAreNotImages() throws Exception 
    {
        final File red = image("red.png", 40, 30, Color.RED);
        // The add chooser allows multi-selection, so both files arrive in order; the first is
        // selected and the preview paints it red.
        answerChooser(button("+ Ajouter des images"), red, image("blue.png", 20, 50, Color.BLUE));
        assertEquals(List.of("red.png", "blue.png"), names());
        assertEquals(0, list().getSelectedIndex());
        assertEquals(Color.RED.getRGB(), previewRgb());
        assertTrue(labels().containsAll(List.of("2 images", "Images ajoutées")));
        assertTrue(button("Exporter le GIF").isEnabled());

        // A real file that is not an image: added beside green.png, only the PNG is expected in
        // the list, with a label saying some files were skipped.
        final File text = new File(dir, "notes.txt");
        Files.writeString(text.toPath(), "pas une image");
        answerChooser(button("+ Ajouter des images"), image("green.png", 30, 30, Color.GREEN), text);
        assertEquals(List.of("red.png", "blue.png", "green.png"), names());
        assertTrue(labels().contains("1 image(s) ajoutée(s), certains fichiers ont été ignorés"));
    }

    @Test
    void addsDroppedFilesAndIgnoresADropWithoutFiles() throws Exception 
    {
        final List<File> files = List.of(image("red.png", 40, 30, Color.RED), image("blue.png", 20, 50, Color.BLUE));
        // A drop offering only the file-list flavour; getTransferData hands back the two PNGs.
        drop(new Transferable() 
        {
            public DataFlavor[] getTransferDataFlavors() 
            {
                return new DataFlavor[] { DataFlavor.javaFileListFlavor };
            }

            public boolean isDataFlavorSupported(final DataFlavor flavor) 
            {
                return DataFlavor.javaFileListFlavor.equals(flavor);
            }

            public Object getTransferData(final DataFlavor flavor) 
            {
                return files;
            }
        });
        assertEquals(List.of("red.png", "blue.png"), names());
        assertEquals(0, list().getSelectedIndex());
        assertTrue(labels().containsAll(List.of("2 images", "Images ajoutées")));

        // StringSelection offers no file-list flavour, so this drop must leave the list unchanged.
        drop(new StringSelection("red.png"));
        assertEquals(List.of("red.png", "blue.png"), names());
    }

    @Test
    void movesAndRemovesTheSelectedImage() throws Exception 
    {
        answerChooser(button("+ Ajouter des images"), image("a.png", 10, 10, Color.RED), image("b.png", 10, 10, Color.GREEN), image("c.png", 10, 10, Color.BLUE));
        final JButton up = button("Monter"), down = button("Descendre"), remove = button("Retirer"), export = button("Exporter le GIF");
        // Up starts disabled because a.png, the selection, is at index 0.
        assertFalse(up.isEnabled());
        // Two moves down carry a.png to the end, a,b,c → b,a,c → b,c,a, with the selection
        // following it to index 2, where Down is disabled.
        click(down);
        click(down);
        assertEquals(List.of("b.png", "c.png", "a.png"), names());
        assertEquals(2, list().getSelectedIndex());
        assertFalse(down.isEnabled());
        click(up);
        assertEquals(List.of("b.png", "a.png", "c.png"), names());
        assertEquals(1, list().getSelectedIndex());

        // Removing a.png at index 1 leaves b,c; the selection stays at index 1, now c.png, so the
        // preview turns blue.
        click(remove);
        assertEquals(List.of("b.png", "c.png"), names());
        assertEquals(1, list().getSelectedIndex());
        assertEquals(Color.BLUE.getRGB(), previewRgb());
        // Removing the last item moves the selection back to index 0; with a single image left,
        // export is expected disabled.
        click(remove);
        assertEquals(List.of("b.png"), names());
        assertEquals(0, list().getSelectedIndex());
        assertFalse(export.isEnabled());
        // The list is now empty, so Remove and Export are disabled and the preview shows only its
        // background.
        click(remove);
        assertEquals(List.of(), names());
        assertEquals(EMPTY_PREVIEW.getRGB(), previewRgb());
        assertFalse(remove.isEnabled());
        assertFalse(export.isEnabled());
        assertTrue(labels().contains("Aucune image"));
    }

    @Test
    void exportsTheFramesWithTheDelayAndLoopSetAndHandlesItsBranches() throws Exception 
    {
        // Frames of different sizes: assertGif expects every frame at 40×50, the largest width and
        // height among them.
        answerChooser(button("+ Ajouter des images"), image("a.png", 40, 30, Color.RED), image("b.png", 20, 50, Color.BLUE), image("c.png", 30, 30, Color.GREEN));
        final JButton export = button("Exporter le GIF");
        // The first spinner set to 120; assertGif expects a delayTime of 12, and GIF delays are
        // counted in hundredths of a second, so 120 ms.
        SwingUtilities.invokeAndWait(() -> find(window, JSpinner.class).get(0).setValue(120));

        // Given without an extension, the file is expected to be saved as loop.gif.
        answerChooser(export, new File(dir, "loop"));
        assertEquals("Votre animation a été créée.\n" + new File(dir, "loop.gif").getAbsolutePath(), closeMessage());
        assertTrue(labels().contains("GIF créé : loop.gif"));
        // Exactly one NETSCAPE2.0 extension with loop count 0, which the GIF convention reads as
        // repeat forever.
        assertGif(new File(dir, "loop.gif"), 3, 40, 50, 12, List.of(0));

        // Unchecking the first check box must drop the loop extension entirely, hence the empty
        // list below.
        SwingUtilities.invokeAndWait(() -> find(window, JCheckBox.class).get(0).setSelected(false));
        answerChooser(export, new File(dir, "once"));
        closeMessage();
        assertGif(new File(dir, "once.gif"), 3, 40, 50, 12, List.of());

        final byte[] before = Files.readAllBytes(new File(dir, "once.gif").toPath());
        // Exporting again to the same name must ask before replacing.
        answerChooser(export, new File(dir, "once"));
        final JOptionPane confirm = dialog(JOptionPane.class);
        assertEquals("Remplacer le fichier existant ?", confirm.getMessage());
        // Answering No must leave the earlier bytes untouched; the empty task lets the window
        // finish handling the answer first.
        SwingUtilities.invokeAndWait(() -> confirm.setValue(JOptionPane.NO_OPTION));
        SwingUtilities.invokeAndWait(() -> {});
        assertArrayEquals(before, Files.readAllBytes(new File(dir, "once.gif").toPath()));

        // The folder "missing" does not exist, so writing fails and an error message and failure
        // label are expected.
        answerChooser(export, new File(dir, "missing/out"));
        assertEquals("Impossible de créer le fichier.", closeMessage());
        assertTrue(labels().contains("L’export a échoué"));
    }

    /**
     * Writes a w×h PNG filled with one colour into the test directory.
     */
    private File image(final String name, final int w, final int h, final Color color) throws Exception 
    {
        final BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        final Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, w, h);
        g.dispose();
        final File file = new File(dir, name);
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Presses the button, then answers the file chooser it opens with the files. */
    private void answerChooser(final JButton button, final File... files) throws Exception 
    {
        // invokeLater, not invokeAndWait: the click opens a modal chooser that blocks its caller
        // until closed, and the test thread must stay free to answer it.
        SwingUtilities.invokeLater(button::doClick);
        final JFileChooser chooser = dialog(JFileChooser.class);
        SwingUtilities.invokeAndWait(() -> 
        {
            // The export chooser is single-selection, so it receives only the first file.
            if (chooser.isMultiSelectionEnabled()) chooser.setSelectedFiles(files);
            else chooser.setSelectedFile(files[0]);
            chooser.approveSelection();
        });
        // The empty task runs after whatever the approval queued, so the window's update is done
        // on return.
        SwingUtilities.invokeAndWait(() -> {});
    }

    /** Closes the message dialog that the export ends with and returns its message. */
    private String closeMessage() throws Exception 
    {
        final JOptionPane pane = dialog(JOptionPane.class);
        // Setting a value on a JOptionPane shown in a dialog closes that dialog.
        SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.OK_OPTION));
        return (String) pane.getMessage();
    }

    private void drop(final Transferable transferable) throws Exception 
    {
        final DropTarget target = window.getDropTarget();
        // The event's transferable is overridden, so the drop handler reads the given data rather
        // than a live drag; point and actions are fixed at (10, 10) and copy.
        SwingUtilities.invokeAndWait(() -> target.drop(new DropTargetDropEvent(target.getDropTargetContext(), new Point(10, 10), DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY) 
        {
            private static final long serialVersionUID = 1L;

            @Override
            public Transferable getTransferable() 
            {
                return transferable;
            }
        }));
    }

    private static void click(final JButton button) throws Exception 
    {
        // These buttons open no dialog, so waiting for the click to finish cannot block.
        SwingUtilities.invokeAndWait(button::doClick);
    }

    private static <T extends Component> T dialog(final Class<T> type) throws Exception 
    {
        // Polls up to 400 × 25 ms = 10 s, considering only showing JDialogs and returning the
        // first matching component in the first such dialog.
        for (int i = 0; i < 400; i++) 
        {
            for (Window w : Window.getWindows()) 
            {
                final List<T> found = w instanceof JDialog && w.isShowing() ? find(w, type) : List.of();
                if (!found.isEmpty()) return found.get(0);
            }
            Thread.sleep(25);
        }
        throw new AssertionError("no dialog with a " + type.getSimpleName());
    }

    /**
     * Depth-first and recursive: each parent comes before its children, and root itself is never
     * included.
     */
    private static <T extends Component> List<T> find(final Container root, final Class<T> type) 
    {
        final List<T> found = new ArrayList<T>();
        for (Component c : root.getComponents()) 
        {
            if (type.isInstance(c)) found.add(type.cast(c));
            if (c instanceof Container) found.addAll(find((Container) c, type));
        }
        return found;
    }

    private JButton button(final String text) 
    {
        // Exact text match; orElseThrow fails the test with NoSuchElementException if no button
        // has it.
        return find(window, JButton.class).stream().filter(b -> text.equals(b.getText())).findFirst().orElseThrow();
    }

    private List<String> labels() 
    {
        return find(window, JLabel.class).stream().map(JLabel::getText).toList();
    }

    @SuppressWarnings("unchecked")
    private JList<Object> list() 
    {
        // The window's first JList in component order; the raw type needs the unchecked
        // suppression above.
        return find(window, JList.class).get(0);
    }

    private List<String> names() 
    {
        final ListModel<Object> model = list().getModel();
        final List<String> names = new ArrayList<String>();
        // Names are each element's toString, which the tests expect to be the file name.
        for (int i = 0; i < model.getSize(); i++) names.add(model.getElementAt(i).toString());
        return names;
    }

    /** The colour the preview paints just below its centre: the image's, or the empty background. */
    private int previewRgb() throws Exception 
    {
        // Found by simple class name, since the test refers to the panel only by that name.
        final Component preview = find(window, Component.class).stream().filter(c -> c.getClass().getSimpleName().equals("PreviewPanel")).findFirst().orElseThrow();
        final BufferedImage shot = new BufferedImage(preview.getWidth(), preview.getHeight(), BufferedImage.TYPE_INT_RGB);
        SwingUtilities.invokeAndWait(() -> 
        {
            final Graphics2D g = shot.createGraphics();
            // Painted on the event thread into an off-screen image the size of the panel.
            preview.paint(g);
            g.dispose();
        });
        // Samples just below the centre, e.g. a 400×300 panel is read at (200, 170).
        return shot.getRGB(shot.getWidth() / 2, shot.getHeight() / 2 + 20);
    }

    /** Checks frame count, size and delay of each frame, and the NETSCAPE2.0 loop counts found. */
    private static void assertGif(final File gif, final int frames, final int w, final int h, final int delay, final List<Integer> loops) throws Exception 
    {
        final ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        final List<Integer> found = new ArrayList<Integer>();
        try (ImageInputStream in = ImageIO.createImageInputStream(gif)) 
        {
            reader.setInput(in);
            // Passing true lets the reader scan the whole stream to count the frames.
            assertEquals(frames, reader.getNumImages(true));
            for (int i = 0; i < frames; i++) 
            {
                assertEquals(w, reader.getWidth(i));
                assertEquals(h, reader.getHeight(i));
                final IIOMetadataNode root = (IIOMetadataNode) reader.getImageMetadata(i).getAsTree("javax_imageio_gif_image_1.0");
                // The first GraphicControlExtension of frame i holds its delay as a string
                // attribute.
                assertEquals(String.valueOf(delay), ((IIOMetadataNode) root.getElementsByTagName("GraphicControlExtension").item(0)).getAttribute("delayTime"));
                final NodeList apps = root.getElementsByTagName("ApplicationExtension");
                for (int j = 0; j < apps.getLength(); j++) 
                {
                    final IIOMetadataNode app = (IIOMetadataNode) apps.item(j);
                    final byte[] data = (byte[]) app.getUserObject();
                    // The ID and code together must read NETSCAPE2.0; bytes 1 and 2 of the data
                    // are the loop count, low byte first, so 0x01,0x00 gives 1. Counts from all
                    // frames are collected, so a single extension gives a one-item list.
                    if ("NETSCAPE2.0".equals(app.getAttribute("applicationID") + app.getAttribute("authenticationCode"))) found.add((data[1] & 0xff) | (data[2] & 0xff) << 8);
                }
            }
        }
        finally 
        {
            reader.dispose();
        }
        assertEquals(loops, found);
    }
}
