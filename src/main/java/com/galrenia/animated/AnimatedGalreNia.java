/*
 * Builds a window for putting images into an ordered list of frames and writing them out as one
 * animated GIF. Files come in through a chooser or by dropping them on the window, and each one is
 * decoded once into a FrameItem held in the list model. Selecting a row shows that image in the
 * preview, and updateState keeps the buttons and the count in line with the model and the
 * selection. On export the frames are copied out, and a SwingWorker scales each one to the largest
 * width and height and passes it to CL_GifEncoder. done() then reports the result back on the
 * event thread.
 */
package com.galrenia.animated;

import com.galrenia.encoder.CL_GifEncoder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingWorker;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Main window for assembling and exporting animated GIF files.
 */
public final class AnimatedGalreNia extends JFrame 
{
	private static final long serialVersionUID = 1L;
	private static final Color INK = new Color(28, 35, 48);
    private static final Color MUTED = new Color(103, 112, 128);
    private static final Color ACCENT = new Color(99, 72, 210);
    private static final Color SURFACE = new Color(247, 248, 252);

    /**
     * Holds the frames in export order. The list, its renderer, the export and updateState all
     * read from this model.
     */
    private final DefaultListModel<FrameItem> model = new DefaultListModel<FrameItem>();
    private final JList<FrameItem> frameList = new JList<FrameItem>(model);
    private final PreviewPanel preview = new PreviewPanel();
    private final JLabel countLabel = new JLabel("Aucune image");
    private final JLabel statusLabel = new JLabel("Ajoutez des images pour commencer");
    /**
     * Delay per frame in milliseconds: starts at 500, ranges from 20 to 60000, and steps by 20.
     */
    private final JSpinner delaySpinner = new JSpinner(new SpinnerNumberModel(500, 20, 60000, 20));
    private final JCheckBox loopCheck = new JCheckBox("Boucle infinie", true);
    /**
     * button is static, so these field initializers can call it before the constructor body runs.
     */
    private final JButton removeButton = button("Retirer", false);
    private final JButton upButton = button("Monter", false);
    private final JButton downButton = button("Descendre", false);
    private final JButton exportButton = button("Exporter le GIF", true);
    /**
     * Not final because buildFooter creates it. It is null until buildContent has run.
     */
    private JProgressBar progress;

    public AnimatedGalreNia() 
    {
        super("GIF Studio");
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setMinimumSize(new Dimension(900, 620));
        setSize(1080, 700);
        setLocationRelativeTo(null);
        // buildContent must run before updateState, since updateState reads progress.isVisible()
        // and progress is only created inside buildFooter.
        setContentPane(buildContent());
        wireActions();
        installDropTarget();
        updateState();
    }

    private JComponent buildContent() 
    {
        JPanel root = new JPanel(new BorderLayout(0, 0));
        root.setBackground(Color.WHITE);

        JPanel header = new JPanel(new BorderLayout());
        header.setBackground(INK);
        header.setBorder(new EmptyBorder(20, 26, 20, 26));
        JLabel title = new JLabel("GIF Studio");
        title.setForeground(Color.WHITE);
        title.setFont(new Font("SansSerif", Font.BOLD, 26));
        JLabel subtitle = new JLabel("Composez une animation fluide à partir de vos images");
        subtitle.setForeground(new Color(194, 201, 213));
        subtitle.setFont(new Font("SansSerif", Font.PLAIN, 13));
        JPanel titles = new JPanel();
        titles.setOpaque(false);
        titles.setLayout(new BoxLayout(titles, BoxLayout.Y_AXIS));
        titles.add(title);
        titles.add(Box.createVerticalStrut(3));
        titles.add(subtitle);
        JButton addTop = button("+ Ajouter des images", true);
        addTop.addActionListener(new ActionListener() 
        {
        	@SuppressWarnings("synthetic-access")
			public void actionPerformed(final ActionEvent e) 
            {
                chooseImages();
            }
        });
        header.add(titles, BorderLayout.WEST);
        header.add(addTop, BorderLayout.EAST);

        // Two equal columns, the frame list on the left and the preview on the right, with an
        // 18-pixel gap.
        JPanel body = new JPanel(new GridLayout(1, 2, 18, 0));
        body.setBackground(SURFACE);
        body.setBorder(new EmptyBorder(20, 20, 20, 20));
        body.add(buildFramesPanel());
        body.add(buildPreviewPanel());

        root.add(header, BorderLayout.NORTH);
        root.add(body, BorderLayout.CENTER);
        root.add(buildFooter(), BorderLayout.SOUTH);
        return root;
    }

    private JComponent buildFramesPanel() 
    {
        JPanel card = card();
        JPanel heading = new JPanel(new BorderLayout());
        heading.setOpaque(false);
        heading.add(sectionTitle("Images"), BorderLayout.WEST);
        countLabel.setForeground(MUTED);
        heading.add(countLabel, BorderLayout.EAST);

        // The fixed cell height of 68 leaves room for the 52-pixel thumbnail plus the renderer's
        // 7-pixel top and bottom padding, which adds up to 66.
        frameList.setCellRenderer(new FrameRenderer());
        frameList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        frameList.setFixedCellHeight(68);
        frameList.setBackground(Color.WHITE);
        JScrollPane scroll = new JScrollPane(frameList);
        scroll.setBorder(BorderFactory.createLineBorder(new Color(225, 228, 235)));

        JPanel actions = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 0));
        actions.setOpaque(false);
        actions.add(upButton);
        actions.add(downButton);
        actions.add(removeButton);
        card.add(heading, BorderLayout.NORTH);
        card.add(scroll, BorderLayout.CENTER);
        card.add(actions, BorderLayout.SOUTH);
        return card;
    }

    private JComponent buildPreviewPanel() 
    {
        JPanel card = card();
        card.add(sectionTitle("Aperçu"), BorderLayout.NORTH);
        card.add(preview, BorderLayout.CENTER);
        JPanel settings = new JPanel(new GridBagLayout());
        settings.setOpaque(false);
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridy = 0;
        constraints.insets = new Insets(0, 0, 0, 10);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridx = 0;
        settings.add(new JLabel("Durée par image"), constraints);
        constraints.gridx = 1;
        delaySpinner.setPreferredSize(new Dimension(92, 32));
        settings.add(delaySpinner, constraints);
        constraints.gridx = 2;
        settings.add(new JLabel("ms"), constraints);
        constraints.gridx = 3;
        // The glue column takes all spare width, which pushes the loop checkbox to the right edge.
        constraints.weightx = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        settings.add(Box.createHorizontalGlue(), constraints);
        constraints.gridx = 4;
        constraints.weightx = 0;
        constraints.fill = GridBagConstraints.NONE;
        settings.add(loopCheck, constraints);
        card.add(settings, BorderLayout.SOUTH);
        return card;
    }

    private JComponent buildFooter() 
    {
        JPanel footer = new JPanel(new BorderLayout(15, 0));
        footer.setBackground(Color.WHITE);
        footer.setBorder(new EmptyBorder(13, 22, 13, 22));
        statusLabel.setForeground(MUTED);
        progress = new JProgressBar();
        progress.setVisible(false);
        progress.setPreferredSize(new Dimension(160, 8));
        JPanel right = new JPanel(new FlowLayout(FlowLayout.RIGHT, 12, 0));
        right.setOpaque(false);
        right.add(progress);
        right.add(exportButton);
        footer.add(statusLabel, BorderLayout.CENTER);
        footer.add(right, BorderLayout.EAST);
        return footer;
    }

    private JPanel card() 
    {
        JPanel p = new JPanel(new BorderLayout(0, 14));
        p.setBackground(Color.WHITE);
        p.setBorder(new EmptyBorder(18, 18, 18, 18));
        return p;
    }

    private JLabel sectionTitle(final String text) 
    {
        JLabel l = new JLabel(text);
        l.setForeground(INK);
        l.setFont(new Font("SansSerif", Font.BOLD, 18));
        return l;
    }

    private static JButton button(final String text, final boolean primary) 
    {
        JButton b = new JButton(text);
        b.setFont(new Font("SansSerif", Font.BOLD, 12));
        b.setFocusPainted(false);
        b.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        b.setBorder(new EmptyBorder(10, 15, 10, 15));
        if (primary) 
        {
            b.setBackground(ACCENT);
            // Primary buttons get the accent background with black text; the others get a light
            // grey background with ink text.
            b.setForeground(Color.BLACK);
        } 
        else 
        {
            b.setBackground(new Color(239, 241, 246));
            b.setForeground(INK);
        }
        return b;
    }

    private void wireActions() 
    {
        frameList.addListSelectionListener(new ListSelectionListener() 
        {
        	@SuppressWarnings("synthetic-access")
			public void valueChanged(final ListSelectionEvent e) 
            {
                final FrameItem item = frameList.getSelectedValue();
                // Each selection change drives the preview: no selection clears it, otherwise the
                // chosen frame's decoded image is shown.
                preview.setImage(item == null ? null : item.image);
                updateState();
            }
        });
        removeButton.addActionListener(new ActionListener() 
        {
        	@SuppressWarnings("synthetic-access")
			public void actionPerformed(final ActionEvent e) 
            {
                removeSelected();
            }
        });
        upButton.addActionListener(new ActionListener() 
        {
        	@SuppressWarnings("synthetic-access")
			public void actionPerformed(final ActionEvent e) 
            {
                moveSelected(-1);
            }
        });
        downButton.addActionListener(new ActionListener() 
        {
        	@SuppressWarnings("synthetic-access")
			public void actionPerformed(final ActionEvent e) 
            {
                moveSelected(1);
            }
        });
        exportButton.addActionListener(new ActionListener() 
        {
        	@SuppressWarnings("synthetic-access")
			public void actionPerformed(final ActionEvent e) 
            {
                chooseExport();
            }
        });
    }

    private void chooseImages() 
    {
        final JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle("Ajouter des images");
        chooser.setMultiSelectionEnabled(true);
        // The filter only limits what the dialog lists. addFiles still decodes every file and
        // skips those that ImageIO cannot read.
        chooser.setFileFilter(new FileNameExtensionFilter("Images (PNG, JPG, GIF, BMP)", "png", "jpg", "jpeg", "gif", "bmp"));
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) 
        {
            addFiles(chooser.getSelectedFiles());
        }
    }

    private void addFiles(final File[] files) 
    {
        int added = 0;
        for (File file : files) 
        {
            try 
            {
                // ImageIO.read returns null for formats it has no reader for. Those files, and any
                // file that throws, are skipped without a message of their own.
                BufferedImage image = ImageIO.read(file);
                if (image != null) 
                {
                    model.addElement(new FrameItem(file, image));
                    added++;
                }
            } 
            catch (Exception ignored) 
            {
            }
        }
        if (added > 0) 
        {
            // Selects the first image of this batch. For example, with 3 frames already present
            // and 2 added, the size is 5 and index 3 is selected.
            frameList.setSelectedIndex(model.size() - added);
        }
        // An empty array also counts as complete, since 0 equals 0. Otherwise the message gives
        // how many were added, and the gap to files.length is the number of ignored files.
        statusLabel.setText(added == files.length ? "Images ajoutées" : (added + " image(s) ajoutée(s), certains fichiers ont été ignorés"));
        updateState();
    }

    private void removeSelected() 
    {
        final int i = frameList.getSelectedIndex();
        if (i < 0) return;
        model.remove(i);
        if (!model.isEmpty()) 
        {
            // The same index now holds the next frame. If the last row was removed, the new last
            // row is chosen instead: removing index 2 of 3 selects index 1.
            frameList.setSelectedIndex(Math.min(i, model.size() - 1));
        }
        updateState();
    }

    private void moveSelected(final int delta) 
    {
        int from = frameList.getSelectedIndex();
        int to = from + delta;
        // Does nothing with no selection or when the move would leave the list. For example,
        // moving index 0 up gives to = -1.
        if (from < 0 || to < 0 || to >= model.size()) return;
        FrameItem item = model.remove(from);
        // The item is taken out and put back at the new index. Because delta is ±1, this swaps it
        // with its neighbour.
        model.add(to, item);
        frameList.setSelectedIndex(to);
    }

    private void updateState() 
    {
        final int n = model.size();
        final int i = frameList.getSelectedIndex();
        // Labels read "Aucune image", "1 image" or "n images".
        countLabel.setText(n == 0 ? "Aucune image" : (n + (n == 1 ? " image" : " images")));
        removeButton.setEnabled(i >= 0);
        // Up needs a selection that is not the first row, and down needs one that is not the last.
        // With n = 3 and i = 2, only remove and up stay enabled.
        upButton.setEnabled(i > 0);
        downButton.setEnabled(i >= 0 && i < n - 1);
        // Export needs at least two frames; a single image gives no animation. It stays off while
        // an export runs (the progress bar is shown), so a second export cannot start.
        exportButton.setEnabled(n >= 2 && !progress.isVisible());
        // With no frames left, the preview falls back to its drop hint.
        if (n == 0) preview.setImage(null);
    }

    private void chooseExport() 
    {
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle("Exporter le GIF animé");
        chooser.setFileFilter(new FileNameExtensionFilter("GIF animé", "gif"));
        chooser.setSelectedFile(new File("animation.gif"));
        if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) return;
        File output = chooser.getSelectedFile();
        // The check ignores case, so "clip.GIF" is kept as is, while "clip" becomes "clip.gif" in
        // the same folder.
        if (!output.getName().toLowerCase().endsWith(".gif")) 
        {
            output = new File(output.getParentFile(), output.getName() + ".gif");
        }
        // An existing file is only overwritten after the user answers yes; any other answer
        // cancels the export.
        if (output.exists() && JOptionPane.showConfirmDialog(this, "Remplacer le fichier existant ?", "Confirmation", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) 
        {
            return;
        }
        exportGif(output);
    }

    private void exportGif(final File output) 
    {
        // Images, delay and loop flag are read on the event thread before the worker starts. The
        // background thread then uses only this list and these captured values.
        final List<BufferedImage> images = new ArrayList<BufferedImage>();
        for (int i = 0; i < model.size(); i++) images.add(model.get(i).image);
        final int delay = ((Number) delaySpinner.getValue()).intValue();
        final boolean loop = loopCheck.isSelected();
        setBusy(true, "Création du GIF…");
        new SwingWorker<Void, Integer>() 
        {
            @SuppressWarnings("synthetic-access")
			@Override 
            protected Void doInBackground() throws Exception 
            {
                CL_GifEncoder encoder = new CL_GifEncoder();
                // If start returns false, the exception ends doInBackground and is reported by
                // done().
                if (!encoder.start(output.getAbsolutePath())) throw new Exception("Impossible de créer le fichier.");
                // In the encoder's repeat setting, 0 stands for endless looping; -1 is passed when
                // looping is off, so no loop block is written and the animation plays once.
                encoder.setRepeat(loop ? 0 : -1);
                encoder.setDelay(delay);
                // Every frame is scaled to fit the largest width and the largest height found
                // among all frames.
                Dimension size = commonSize(images);
                try 
                {
                    for (int i = 0; i < images.size(); i++) 
                    {
                        // Frame numbers in the error message count from 1.
                        if (!encoder.addFrame(normalize(images.get(i), size))) throw new Exception("Échec à l’image " + (i + 1));
                        // The percentage rises with each frame; with 3 images it goes 33, 66, 100.
                        setProgress((i + 1) * 100 / images.size());
                    }
                } 
                finally 
                {
                    // finish runs after a failed frame as well as after success.
                    encoder.finish();
                }
                return null;
            }

            @SuppressWarnings("synthetic-access")
			@Override 
            protected void done() 
            {
                try 
                {
                    get();
                    setBusy(false, "GIF créé : " + output.getName());
                    JOptionPane.showMessageDialog(AnimatedGalreNia.this, "Votre animation a été créée.\n" + output.getAbsolutePath(), "Export terminé", JOptionPane.INFORMATION_MESSAGE);
                } 
                catch (Exception ex) 
                {
                    setBusy(false, "L’export a échoué");
                    // Unwraps the ExecutionException so the dialog shows the original message,
                    // such as the file or frame failure above.
                    Throwable cause = ex.getCause() == null ? ex : ex.getCause();
                    JOptionPane.showMessageDialog(AnimatedGalreNia.this, cause.getMessage(), "Erreur d’export", JOptionPane.ERROR_MESSAGE);
                }
            }
        }.execute();
    }

    private Dimension commonSize(final List<BufferedImage> images) 
    {
        // Starting at 1 keeps both sides positive, so an empty list gives 1 × 1.
        int w = 1, h = 1;
        for (BufferedImage image : images) 
        {
            w = Math.max(w, image.getWidth());
            h = Math.max(h, image.getHeight());
        }
        return new Dimension(w, h);
    }

    private BufferedImage normalize(final BufferedImage source, final Dimension target) 
    {
        BufferedImage out = new BufferedImage(target.width, target.height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        // The smaller ratio makes the image fit inside the target with its aspect ratio kept. For
        // example, 200 × 100 into 400 × 400 gives scale 2, so 400 × 200 is drawn at y = 100. The
        // uncovered pixels stay transparent in the ARGB canvas.
        double scale = Math.min(target.width / (double) source.getWidth(), target.height / (double) source.getHeight());
        int w = (int) Math.round(source.getWidth() * scale);
        int h = (int) Math.round(source.getHeight() * scale);
        g.drawImage(source, (target.width - w) / 2, (target.height - h) / 2, w, h, null);
        g.dispose();
        return out;
    }

    private void setBusy(final boolean busy, final String message) 
    {
        progress.setVisible(busy);
        progress.setIndeterminate(busy);
        // On leaving busy mode, export comes back only if there are still at least two frames, the
        // same rule updateState applies.
        exportButton.setEnabled(!busy && model.size() >= 2);
        // Disabling the list blocks selection changes while the worker runs.
        frameList.setEnabled(!busy);
        statusLabel.setText(message);
    }

    private void installDropTarget() 
    {
        // The whole window accepts file drops, and they go through the same addFiles path as the
        // chooser.
        new DropTarget(this, DnDConstants.ACTION_COPY, new DropTargetAdapter() 
        {
        	@SuppressWarnings({ "synthetic-access", "unchecked" })
			public void drop(final DropTargetDropEvent e) 
            {
                try 
                {
                    e.acceptDrop(DnDConstants.ACTION_COPY);
                    // The java file list flavor yields a List of File. Drops of other data throw
                    // here and end with dropComplete(false).
                    List<File> files = (List<File>) e.getTransferable().getTransferData(DataFlavor.javaFileListFlavor);
                    addFiles(files.toArray(new File[files.size()]));
                    e.dropComplete(true);
                } 
                catch (Exception ex) 
                {
                    e.dropComplete(false);
                }
            }
        }, true);
    }

    /**
     * Pairs a source file with its image, decoded once when it was added. toString gives the file
     * name.
     */
    private static final class FrameItem 
    {
        final File file;
        final BufferedImage image;

        FrameItem(final File file, final BufferedImage image) 
        {
            this.file = file;
            this.image = image;
        }

        @Override 
        public String toString() 
        {
            return file.getName();
        }
    }

    private static final class FrameRenderer extends DefaultListCellRenderer 
    {
		private static final long serialVersionUID = 1L;

		@Override 
        public Component getListCellRendererComponent(final JList<?> list, final Object value, final int index, final boolean selected, final boolean focus) 
        {
            JLabel l = (JLabel) super.getListCellRendererComponent(list, value, index, selected, focus);
            FrameItem item = (FrameItem) value;
            // Shows the one-based position, name and pixel size, for example "  1.  cat.png   ·
            // 640 × 480".
            l.setText("  " + (index + 1) + ".  " + item.file.getName() + "   ·   " + item.image.getWidth() + " × " + item.image.getHeight());
            // Both sizes are fixed at 52, so the thumbnail is stretched to a square whatever the
            // aspect ratio. It is rescaled on every render call.
            l.setIcon(new ImageIcon(item.image.getScaledInstance(52, 52, Image.SCALE_SMOOTH)));
            l.setBorder(new EmptyBorder(7, 8, 7, 8));
            l.setFont(new Font("SansSerif", Font.PLAIN, 12));
            return l;
        }
    }

    private static final class PreviewPanel extends JPanel 
    {
		private static final long serialVersionUID = 1L;
		/**
		 * Null means no frame is selected, and the drop hint is drawn instead.
		 */
		private BufferedImage image;

        PreviewPanel() 
        {
            setBackground(new Color(237, 239, 245));
            setBorder(new EmptyBorder(15, 15, 15, 15));
        }

        void setImage(final BufferedImage image) 
        {
            this.image = image;
            repaint();
        }

        @Override 
        protected void paintComponent(final Graphics graphics) 
        {
            super.paintComponent(graphics);
            // Draws on a copy of the Graphics, so the colour, font and hints set here do not carry
            // over to other painting. The copy is disposed on both return paths.
            Graphics2D g = (Graphics2D) graphics.create();
            if (image == null) 
            {
                g.setColor(MUTED);
                g.setFont(new Font("SansSerif", Font.PLAIN, 14));
                String text = "Déposez vos images ici";
                FontMetrics fm = g.getFontMetrics();
                // The text is centred horizontally, and its baseline sits at half the height.
                g.drawString(text, (getWidth() - fm.stringWidth(text)) / 2, getHeight() / 2);
                g.dispose();
                return;
            }
            int pad = 28;
            int aw = getWidth() - pad * 2;
            int ah = getHeight() - pad * 2;
            // Fits the image into the area inside the 28-pixel padding, keeping its aspect ratio,
            // and small images are enlarged too. For example, a 400 × 300 panel leaves 344 × 244,
            // so an 800 × 400 image gets scale 0.43 and is drawn at 344 × 172.
            double scale = Math.min(aw / (double) image.getWidth(), ah / (double) image.getHeight());
            // The minimum of 1 keeps the size positive when the panel is smaller than its padding
            // and the scale turns negative.
            int w = Math.max(1, (int) (image.getWidth() * scale));
            int h = Math.max(1, (int) (image.getHeight() * scale));
            int x = (getWidth() - w) / 2;
            int y = (getHeight() - h) / 2;
            g.setColor(new Color(0, 0, 0, 24));
            // A faint rounded shadow offset by 5 and 7 pixels is drawn first, so the image covers
            // all of it except a lower-right edge.
            g.fillRoundRect(x + 5, y + 7, w, h, 8, 8);
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g.drawImage(image, x, y, w, h, null);
            g.dispose();
        }
    }
}
