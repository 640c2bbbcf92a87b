/*
 * Holds one image in a read-only text pane and paints it downscaled, rotated, flipped, translucent
 * and aligned inside the host editor's canvas. setImage copies the source into scaledImage, shrunk
 * to a square size limit. setRotation redraws that copy into rotatedImage and resizes the host
 * canvas around it. The resize listener then fits drawWidth/drawHeight and the alignment offsets
 * to the canvas, and paintComponent draws rotatedImage at pan plus offset, times the host zoom.
 * Fields are shared directly with the listener classes in this package, so attach should run
 * before any call that uses host.
 */
package soft.app.gdmat;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import javax.swing.JTextPane;

// TextPane to hold the Image, with rotation, flipping, cropping mode etc. and undo support for change of position
public final class ImagePane extends JTextPane {
	/* Image properties */
	protected boolean keepAspect = true;
	protected boolean scaleToFit = true;
	protected BufferedImage scaledImage = null;
	public BufferedImage rotatedImage = null;
	protected int resolution = -1;
	protected boolean limitEnabled = false;
	protected int maxWidth = -1;
	protected int maxHeight = -1;
	/**
	 * Inverse square of the width reduction that setImage applies, e.g. 1000 wide shrunk to 500
	 * gives 0.25; it stays 1 when no shrinking happened.
	 */
	protected float zoomFactor = 1; // Equivalent zoom due to width and height restriction if enabled
	boolean forwardEvents = true; // Whether to fire or forward this component's mouse events to the parent

	/* Image coordinates related fields */
	protected int originalWidth = -1;
	protected int originalHeight = -1;
	/**
	 * Starts as the scaled size, then becomes the rotated bounding box after setRotation and the
	 * listener's resize.
	 */
	protected int imageWidth = -1;
	protected int imageHeight = -1;
	protected int offsetX = -1;
	protected int offsetY = -1;
	/**
	 * On-screen size of the image before host zoom; -1 means not yet laid out, which the resize
	 * listener checks.
	 */
	protected int drawWidth = -1;
	protected int drawHeight = -1;
	protected float scaleX = -1F;
	protected float scaleY = -1F;
	int hAlign = 0; // 1: centre, 2: right, otherwise left
	int vAlign = 3; // 1: middle, 4: bottom, otherwise top

	/* Fields for cropping */
	protected boolean dragging;
	protected boolean moved;
	protected int lastX = -1;
	protected int lastY = -1;
	/**
	 * User pan in unzoomed canvas units, added to the alignment offset when painting and stored by
	 * the undo state.
	 */
	protected int panX = 0;
	protected int panY = 0;

	protected EditorFrame host = null;
	TextUndoManager undoManager;

	/* Rotate, flip, opacity */
	private double rotation = 0D;
	boolean flipHorizontal = false;
	boolean flipVertical = false;
	int opacity = 100;
	boolean rotate90 = false;
	boolean rotateMinus90 = false;

	public ImagePane() {
		super();
		limitEnabled = true;
		if (limitEnabled) {
			// A missing property makes parseInt throw, which falls back to a 500 pixel square
			// limit.
			try {
				maxWidth = Integer.parseInt(System.getProperty(
						"ih.soft.api.gdmat.app.box.image.limit"));
				maxHeight = maxWidth;
			} catch (Throwable t) {
				maxWidth = 500;
				maxHeight = maxWidth;
			}
		}
		setBorder(null);
		setContentType("text/rtf");
		setEditable(false);
		setName("Form");
		addMouseListener(new ImagePaneMouseListener(this));
		addComponentListener(new ImagePaneResizeListener(this));
		addMouseMotionListener(new ImagePaneDragListener(this));
		addKeyListener(new ImagePaneKeyListener(this));
	}

	public final void attach(EditorFrame host) {
		this.host = host;
		new ImagePaneState(this);
		undoManager = host.getUndoManager();
	}

	public final void setResolution(int resolution) {
		this.resolution = resolution;
	}

	/**
	 * A null image clears both buffers but leaves the old sizes in place.
	 */
	public final void setImage(BufferedImage image) {
		if (image == null) {
			scaledImage = null;
			rotatedImage = null;
			return;
		}
		imageWidth = image.getWidth(null);
		imageHeight = image.getHeight(null);
		originalWidth = imageWidth;
		originalHeight = imageHeight;

		ImageSettings settings = new ImageSettings();
		settings.dimension = new Dimension(imageWidth, imageHeight);
		settings.resolution = resolution;
		settings.color = (isOpaque() ? getBackground() : null);

		// The host fills settings through notifyChange, and its sizeLimit is written back to the
		// property so the limit below picks it up.
		if (host != null)
			try {
				host.notifyChange("IMAGE_PREFERENCE", null, settings);
				System.setProperty("ih.soft.api.gdmat.app.box.image.limit", "" + settings.sizeLimit);
				if (limitEnabled) {
					try {
						maxWidth = Integer.parseInt(System.getProperty(
								"ih.soft.api.gdmat.app.box.image.limit"));
						maxHeight = maxWidth;
					} catch (Throwable t) {
						maxWidth = 500;
						maxHeight = maxWidth;
					}
				}
				host.setCanvasColor(settings.color);
				host.setSameAsCanvas(false); // the dialog's background, not the box preference's canvas colour
			} catch (NullPointerException npe) {
			}

		int newWidth = imageWidth;
		int newHeight = imageHeight;
		if (limitEnabled) {
			// Width is checked first, so an image too wide and too tall is scaled by width only;
			// e.g. 1000x800 with limit 500 becomes 500x400.
			if (imageWidth > maxWidth) {
				newWidth = maxWidth;
				newHeight = (int) (maxWidth * ((float) imageHeight / imageWidth));
				float normalizer = (float) imageWidth / newWidth;
				zoomFactor = 1F / (normalizer * normalizer);
			} else if (imageHeight > maxHeight) {
				newHeight = maxHeight;
				newWidth = (int) (maxHeight * ((float) imageWidth / imageHeight));
				float normalizer = (float) imageWidth / newWidth;
				zoomFactor = 1F / (normalizer * normalizer);
			}
		}
		imageWidth = newWidth;
		imageHeight = newHeight;
		scaledImage = new BufferedImage(imageWidth, imageHeight,
				BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = scaledImage.createGraphics();
		applyRenderingHints(g);
		g.drawImage(image, 0, 0, imageWidth, imageHeight, null);
		g.dispose();
		// -1 is the unset marker, so a scale chosen for an earlier image carries over to a new
		// one.
		if (scaleX == -1F)
			scaleX = 1F;
		if (scaleY == -1F)
			scaleY = 1F;
		// Rebuilds rotatedImage and the canvas size from the new scaledImage, which must already
		// exist.
		setRotation(0D);
	}

	public final Image getImage() {
		return scaledImage;
	}

	public final void setKeepAspect(boolean keepAspect) {
		this.keepAspect = keepAspect;
	}

	public final boolean isKeepAspect() {
		return keepAspect;
	}

	public final void setScaleToFit(boolean scaleToFit) {
		this.scaleToFit = scaleToFit;
	}

	public final boolean isScaleToFit() {
		return scaleToFit;
	}

	public final void setBackground(Color color) {
		setOpaque(color != null);
		if (color != null)
			super.setBackground(color);
	}

	/**
	 * angle is the free rotation; the 90 or -90 toggles are added on top but not stored in
	 * rotation.
	 */
	public final void setRotation(double angle) {
		this.rotation = angle;
		angle = rotation
				+ (rotate90 ? 90 : (rotateMinus90 ? -90 : 0));
		int width = scaledImage.getWidth();
		int height = scaledImage.getHeight();
		double theta = Math.toRadians(angle);
		Point p = null;

		/* TOP LEFT POINT */
		p = new Point(-width / 2, -height / 2);
		double distance = p.distance(0, 0);
		double oldTan = Math.atan2(p.y, p.x);
		if (theta != 0) {
			p.x = (int) (distance * Math.cos(oldTan + theta));
			p.y = (int) (distance * Math.sin(oldTan + theta));
		}

		int minX = p.x;
		int maxX = p.x;
		int minY = p.y;
		int maxY = p.y;

		/* TOP RIGHT POINT */
		p = new Point(width / 2, -height / 2);
		distance = p.distance(0, 0);
		oldTan = Math.atan2(p.y, p.x);
		if (theta != 0) {
			p.x = (int) (distance * Math.cos(oldTan + theta));
			p.y = (int) (distance * Math.sin(oldTan + theta));
		}
		if (minX > p.x)
			minX = p.x;
		if (minY > p.y)
			minY = p.y;
		if (maxX < p.x)
			maxX = p.x;
		if (maxY < p.y)
			maxY = p.y;

		/* BOTTOM RIGHT POINT */
		p = new Point(width / 2, height / 2);
		distance = p.distance(0, 0);
		oldTan = Math.atan2(p.y, p.x);
		if (theta != 0) {
			p.x = (int) (distance * Math.cos(oldTan + theta));
			p.y = (int) (distance * Math.sin(oldTan + theta));
		}
		if (minX > p.x)
			minX = p.x;
		if (minY > p.y)
			minY = p.y;
		if (maxX < p.x)
			maxX = p.x;
		if (maxY < p.y)
			maxY = p.y;

		/* BOTTOM LEFT POINT */
		p = new Point(-width / 2, height / 2);
		distance = p.distance(0, 0);
		oldTan = Math.atan2(p.y, p.x);
		if (theta != 0) {
			p.x = (int) (distance * Math.cos(oldTan + theta));
			p.y = (int) (distance * Math.sin(oldTan + theta));
		}
		if (minX > p.x)
			minX = p.x;
		if (minY > p.y)
			minY = p.y;
		if (maxX < p.x)
			maxX = p.x;
		if (maxY < p.y)
			maxY = p.y;
		// The +1 counts both edge pixels; a 100x50 image at 90 degrees gives a box of roughly
		// 50x100.
		imageWidth = maxX - minX + 1;
		imageHeight = maxY - minY + 1;

		rotatedImage = new BufferedImage(imageWidth, imageHeight, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = rotatedImage.createGraphics();
		applyRenderingHints(g);
		AffineTransform old = g.getTransform();
		// Drawing centred on the new buffer keeps the rotated picture inside its bounding box.
		g.translate(imageWidth / 2, imageHeight / 2);
		g.transform(AffineTransform.getRotateInstance(Math.toRadians(angle)));
		g.drawImage(scaledImage, -width / 2, -height / 2,
				width, height, null);
		g.setTransform(old);
		g.dispose();

		offsetX = 0;
		offsetY = 0;
		drawWidth = (int) (imageWidth * this.scaleX);
		drawHeight = (int) (imageHeight * this.scaleY);
		if (host != null) {
			// Moves the canvas so its centre stays fixed while it resizes to the image plus
			// margins; e.g. x 100, width 300, image 200, margin 10 gives x 140, width 220, centre
			// 250 both times.
			int x = host.getCanvasX()
					- ((drawWidth + 2 * TextBoxEditor.getMargin() - host.getCanvasWidth()) / 2);
			int y = host.getCanvasY()
					- ((drawHeight + 2 * TextBoxEditor.getMargin() - host.getCanvasHeight()) / 2);
			host.setCanvasX(x);
			host.setCanvasY(y);
			host.setCanvasWidth(drawWidth + (2 * TextBoxEditor.getMargin()));
			host.setCanvasHeight(drawHeight + (2 * TextBoxEditor.getMargin()));
		}
	}

	/**
	 * All three hints are set to their defaults, so the same settings apply to scaling, rotating
	 * and painting.
	 */
	private static void applyRenderingHints(Graphics2D g) {
		g.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION,
				RenderingHints.VALUE_ALPHA_INTERPOLATION_DEFAULT);
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
				RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT);
	}

	protected final void paintComponent(Graphics grf) {
		Graphics2D g = (Graphics2D) grf;
		Color original = g.getColor();
		applyRenderingHints(g);

		Composite oldComposite = g.getComposite();
		// Opacity 0 to 100 becomes the alpha of the composite, so it applies to both the
		// background fill and the image.
		g
				.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) opacity / 100));
		if (isOpaque()) {
			g.setColor(getBackground());
			g.fillRect(0, 0, getWidth(), getHeight());
		}

		if (rotatedImage == null)
			return;
		// A flip draws with negative width or height from the opposite edge, mirroring the image
		// in place; this needs a host for its zoom.
		g.drawImage(rotatedImage, (int) ((panX + offsetX) * host.getZoom())
				+ (flipHorizontal ? (int) (drawWidth * host.getZoom()) : 0),
				(int) ((panY + offsetY) * host.getZoom())
						+ (flipVertical ? (int) (drawHeight * host.getZoom()) : 0),
				(int) (drawWidth * host.getZoom()) * (flipHorizontal ? -1 : 1),
				(int) (drawHeight * host.getZoom()) * (flipVertical ? -1 : 1), null);
		g.setColor(original);
		g.setComposite(oldComposite);
	}

	public final int getOriginalWidth() {
		return originalWidth;
	}

	public final int getOriginalHeight() {
		return originalHeight;
	}

	public final int getImageWidth() {
		return imageWidth;
	}

	public final int getImageHeight() {
		return imageHeight;
	}

	public final int getPanX() {
		return panX;
	}

	public final void setPanX(int panX) {
		this.panX = panX;
	}

	public final int getPanY() {
		return panY;
	}

	public final void setPanY(int panY) {
		this.panY = panY;
	}

	public final int getDrawWidth() {
		return drawWidth;
	}

	public final void setDrawWidth(int drawWidth) {
		this.drawWidth = drawWidth;
	}

	public final int getDrawHeight() {
		return drawHeight;
	}

	public final void setDrawHeight(int drawHeight) {
		this.drawHeight = drawHeight;
	}

	public final float getScaleX() {
		return scaleX;
	}

	public final void setScaleX(float scaleX) {
		this.scaleX = scaleX;
	}

	public final float getScaleY() {
		return scaleY;
	}

	public final void setScaleY(float scaleY) {
		this.scaleY = scaleY;
	}

	/**
	 * Derives the scale from the laid-out width, so it must follow a layout that set drawWidth.
	 */
	public final void fitScaleX() {
		this.scaleX = (float) drawWidth / imageWidth;
	}

	public final void fitScaleY() {
		this.scaleY = (float) drawHeight / imageHeight;
	}

	public final void setHAlign(int hAlign) {
		this.hAlign = hAlign;
		// Alignment is measured inside the canvas minus the margin on each side; e.g. canvas inner
		// width 300, image 200, centred gives offset 50.
		int canvasWidth = host.getCanvasWidth() - (2 * TextBoxEditor.getMargin());
		offsetX = (hAlign == 1 ? (canvasWidth - drawWidth) / 2
				: (hAlign == 2 ? canvasWidth - drawWidth : 0));
	}

	public final void setVAlign(int vAlign) {
		this.vAlign = vAlign;
		int canvasHeight = host.getCanvasHeight() - (2 * TextBoxEditor.getMargin());
		offsetY = (vAlign == 1 ? (canvasHeight - drawHeight) / 2
				: (vAlign == 4 ? canvasHeight - drawHeight : 0));
	}

	final void setPan(int panX, int panY) {
		this.panX = panX;
		this.panY = panY;
		repaint();
	}
}
