package soft.app.gdmat;

/**
 * The <code>MapCanvas</code> class is the map area in which all GdMat map
 * components are contained. It is a JLayeredPane that holds the map items
 * together with a translucent selection rectangle on its drag layer. The
 * canvas can be scrolled with the mouse wheel, by dragging and with the
 * arrow and page keys, and it forwards its changes to the controller as
 * property change events.
 */
public final class MapCanvas extends javax.swing.JLayeredPane implements StoryElement {
    /** The application's main user interface (GUI) frame. */
    final MainFrame controller;
    /** The zoom type passed on to the map items when they are zoomed. */
    private int zoomType = -1;
    /** The width of this canvas. */
    private int width;
    /** The height of this canvas. */
    private int height;
    /** Half the width of this canvas. */
    private int halfWidth = -1;
    /** Half the height of this canvas. */
    private int halfHeight = -1;
    /** The current zoom factor of this canvas. A zoom factor of 1 is 100%. */
    private float zoomFactor = 1.0f;
    /** The text box that currently has the focus. */
    public static TextBoxEditor focusedBox = null;
    /** Fires the property change events of this canvas to the controller. */
    private java.beans.PropertyChangeSupport changeSupport = null;
    /** Set while the left mouse button is held down on this canvas. */
    boolean dragging = false;
    /** Set when the canvas has been dragged since the mouse button was pressed. */
    boolean moved = false;
    /** The current horizontal mouse position while dragging. */
    int dragX = 0;
    /** The current vertical mouse position while dragging. */
    int dragY = 0;
    /** The previous horizontal mouse position while dragging. */
    int startX = 0;
    /** The previous vertical mouse position while dragging. */
    int startY = 0;
    /** The autoscroller that is started while the user drags over this canvas. */
    CanvasAutoscroller scroller = null;
    /** A flag which indicates that this canvas has been modified since the flag was last cleared. */
    private boolean modified = false;
    /** The snap-to-grid size for this canvas. */
    int snapSize = 10;
    /** Displays a translucent rectangle which outlines user selection on the canvas. */
    javax.swing.JPanel selector;
    
    
    /**
     * Creates an application canvas and registers the controller as its
     * property change listener.
     * @param controller the application's main user interface (GUI) frame.
     */ 
    public MapCanvas(MainFrame controller) {
        this.controller = controller;
        changeSupport = new java.beans.PropertyChangeSupport(this);
        changeSupport.addPropertyChangeListener(controller);
        // A missing or non-numeric property makes parseInt throw, so the zoom type falls back to
        // 1.
        String typeProp = System.getProperty("ih.soft.api.gdmat.app.canvas.zoom.type");
        try {
            zoomType = Integer.parseInt(typeProp);
        } catch (Exception ex) { // restore to default
            zoomType = 1;
        }
        java.awt.Dimension initialSize = null;
        try {
            String canvasWidthProp = System.getProperty("ih.soft.api.gdmat.app.canvas.width");
            String canvasHeightProp = System.getProperty("ih.soft.api.gdmat.app.canvas.height");
            // Both properties must parse. If either fails, the canvas is twice the screen size,
            // e.g. a 1920x1080 screen gives 3840x2160.
            initialSize = new java.awt.Dimension(Integer.parseInt(canvasWidthProp), Integer.parseInt(canvasHeightProp));
        } catch (Exception ex) { // restore to default
            java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
            initialSize = new java.awt.Dimension(2 * screenSize.width, 2 * screenSize.height);
        }
        setMinimumSize(initialSize);
        // The preferred size is a separate copy, so changing it does not alter the minimum size.
        setPreferredSize(new java.awt.Dimension(initialSize));
        width = initialSize.width;
        height = initialSize.height;
        // Halves round down, e.g. a width of 3841 gives a half width of 1920.
        halfWidth = width / 2;
        halfHeight = height / 2;
    	final MapCanvas canvas = this;
        selector = new TranslucentPanel();
        // The call goes to super to skip this class's override, which would write the
        // story.back.color property and fire a change event during construction.
        super.setBackground(new java.awt.Color(242, 242, 242)); // a default, not the story.back.color preference
        canvas.setName("Form");
        canvas.setOpaque(true);
        canvas.addMouseWheelListener(new WheelListener(canvas));
        canvas.addMouseListener(new MouseHandler(canvas));
        canvas.addMouseMotionListener(new MouseMotionHandler(canvas));
        canvas.addContainerListener(new ContainerHandler(canvas));
        canvas.addKeyListener(new KeyHandler(canvas));
        canvas.selector.setBackground(new java.awt.Color(255, 255, 255));
        canvas.selector.setBorder(javax.swing.BorderFactory.createCompoundBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)), javax.swing.BorderFactory.createLineBorder(new java.awt.Color(255, 255, 255))));
        canvas.selector.setName("selector");
        canvas.selector.setOpaque(false);
        canvas.selector.addComponentListener(new EmptyResizeListener());
        canvas.selector.setBounds(0, 0, 0, 0);
        // On the drag layer the selector draws above components on lower layers, such as the
        // default layer.
        canvas.add(canvas.selector, javax.swing.JLayeredPane.DRAG_LAYER);
        java.awt.Color canvasColor = new java.awt.Color(242, 242, 242);
        // This border replaces the black and white one set above and matches the one the
        // setBackground override builds.
        selector.setBorder(new javax.swing.border.CompoundBorder(new javax.swing.border.LineBorder(canvasColor.darker()), new javax.swing.border.LineBorder(canvasColor.brighter())));
        final java.awt.Color selectColor = canvasColor.brighter();
        // An alpha of 76 out of 255 makes the selection fill about 30% opaque.
        selector.setBackground(new java.awt.Color(selectColor.getRed(), selectColor.getGreen(), selectColor.getBlue(), 76));
    }// end of public MapCanvas(MainFrame controller)
    
    /**
     * Sets the background color of this container, stores it in a system
     * property and passes it on to the text boxes and the selection rectangle.
     */
    @Override
    public final void setBackground(java.awt.Color canvasColor) {
        System.setProperty("ih.soft.api.gdmat.story.back.color", GdMatApp.formatColor(canvasColor));
        super.setBackground(canvasColor);
        selector.setBorder(new javax.swing.border.CompoundBorder(new javax.swing.border.LineBorder(canvasColor.darker()), new javax.swing.border.LineBorder(canvasColor.brighter())));
        // Every text box gets the new bar color. Only boxes with an opaque canvas also take the
        // canvas color.
        java.awt.Component[] items = getComponents();
        for (int i = 0; i < items.length; i++)
            if (items[i] instanceof TextBoxEditor) {
                ((TextBoxEditor)(items[i])).setBarColor(canvasColor);
                if (((TextBoxEditor)(items[i])).isOpaqueCanvas())
                    ((TextBoxEditor)(items[i])).setCanvasColor(canvasColor);
            }
        final java.awt.Color selectColor = canvasColor.brighter();
        selector.setBackground(new java.awt.Color(selectColor.getRed(), selectColor.getGreen(), selectColor.getBlue(), 76));
        // The new value is the brightened selection color, not canvasColor. A null old value makes
        // PropertyChangeSupport always fire.
        notifyChange("CANVAS_BACKGROUND_CHANGED", null,  selectColor);
    }// end of setBackground(java.awt.Color canvasColor)
    
    /**
     * Paints this canvas.
     */
    @Override
    protected final void paintComponent(java.awt.Graphics g) {
    	super.paintComponent(g);
    } // end of protected final void paintComponent(java.awt.Graphics g)
    
    /**
     * Prints this canvas.
     */
    @Override
    public final void printComponent(java.awt.Graphics g) {
        super.printComponent(g);
    } // end of public final void printComponent(java.awt.Graphics g)
    
    /**
     * Prints the border of this canvas.
     */
    @Override
    public final void printBorder(java.awt.Graphics g) {
        super.printBorder(g);
    } // end of public final void printBorder(java.awt.Graphics g)
    
    /**
     * Checks if this canvas is the arena of a drag operation by checking if its
     * <code>dragging</code> flag is set.
     * @return <code>true</code> if a drag operation is taking place;
     * <code>false</code> if it is not.
     */
    public final boolean isDragging() {
        return dragging;
    }// end of public final boolean isDragging()
    
    /**
     * Marks this map canvas as being modified. The <code>Window.documentModified</code>
     * client property of this canvas's <code>JRootPane</code> is set to the
     * boolean <code>true</code>.
     */
    public final void markModified() {
        modified = true;
        // The canvas must already be inside a root pane. Otherwise getRootPane returns null and
        // this line throws.
        getRootPane().putClientProperty("Window.documentModified", modified);
    }// end of public final void markModified()
    
    /**
     * Checks if this canvas has been modified since the <code>modified</code>
     * flag was last cleared.
     * @return <code>true</code> if the canvas has been modified;
     *    <code>false</code> otherwise.
     */
    public final boolean isModified() {
        return modified;
    }// end of public final boolean isModified()
    
    /**
     * Clears the modified flag.
     */
    public final void clearModified() {
        modified = false;
    }// end of public final void clearModified()
    
    /**
     * Reloads the size of this canvas from the system properties, using twice
     * the screen size when they cannot be read.
     */
    public final void refreshSize() {
        // Only the width and height fields change here. The minimum and preferred sizes set in the
        // constructor stay as they are.
        java.awt.Dimension initialSize = null;
        try {
            String canvasWidthProp = System.getProperty("ih.soft.api.gdmat.app.canvas.width");
            String canvasHeightProp = System.getProperty("ih.soft.api.gdmat.app.canvas.height");
            initialSize = new java.awt.Dimension(Integer.parseInt(canvasWidthProp), Integer.parseInt(canvasHeightProp));
        } catch (Exception ex) { // restore to default
            java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
            initialSize = new java.awt.Dimension(2 * screenSize.width, 2 * screenSize.height);
        }
        width = initialSize.width;
        height = initialSize.height;
        halfWidth = width / 2;
        halfHeight = height / 2;
    }// end of public final void refreshSize()
    
    /**
     * Sets this map canvas's width and height.
     */
    public final void setSizeFromDimension(java.awt.Dimension newSize) {
        setWidth(newSize.width);
        setHeight(newSize.height);
    }// end of public final void setSizeFromDimension(java.awt.Dimension newSize)
    
    /**
     * Set this map canvas's width.
     */
    public final void setWidth(int width) {
        this.width = width;
        // An odd width rounds the half down, e.g. 801 gives 400.
        halfWidth = this.width / 2;
    }// end of public final void setWidth(int width)
    
    /**
     * Gets this map canvas's width.
     */
    public final int getCanvasWidth() {
        return width;
    }// end of public final int getCanvasWidth()
    
    /**
     * Set this map canvas's height.
     */
    public final void setHeight(int height) {
        this.height = height;
        halfHeight = this.height / 2;
    }// end of public final void setHeight(int height)
    
    /**
     * Gets this map canvas's height.
     */
    public final int getCanvasHeight() {
        return height;
    }// end of public final int getCanvasHeight()

    /**
     * Sets this canvas's half width. The width is raised to at least twice the half width.
     */
    public final void setHalfWidth(int halfWidth) {
        this.halfWidth = halfWidth;
        // The width is only ever raised, e.g. half width 600 with width 1000 gives 1200. A width
        // of 1500 stays 1500, so afterwards the half width need not be width / 2.
        if (this.width < (2 * this.halfWidth))
            this.width = (this.halfWidth << 1);
    }// end of public final void setHalfWidth(int halfWidth)
    
    /**
     * Sets this canvas's half height. The height is raised to at least twice the half height.
     */
    public final void setHalfHeight(int halfHeight) {
        this.halfHeight = halfHeight;
        if (this.height < (2 * this.halfHeight))
            this.height = (this.halfHeight << 1);
    }// end of public final void setHalfHeight(int halfHeight)
    
    /**
     * Used for notifying other objects that this canvas's properties have been changed. This method fires property
     * change events to this canvas's property change listeners.
     * @param propertyName the name of the property that was modified.
     * @param oldValue     the value of the property before the modification.
     * @param newValue     the value of the property after the modification.
     */
    private void notifyChange(final String propertyName, final Object oldValue, final Object newValue) {
        if (changeSupport != null)
            changeSupport.firePropertyChange(propertyName, oldValue, newValue);
    }

    /**
     * Sets the zoom value of this canvas and zooms its visible map items.
     * Any value outside the range 2 to 400 causes the function to throw the
     * runtime exception <code>ZoomRangeException</code>.
     * @param amount the new zoom amount in percent of the actual size. The
     *        value must be in the closed range 2 to 400.
     * @see ZoomRangeException
     */
    public final void setZoomAmount(int amount) {
        // The range is checked before zoomFactor changes, so a rejected amount leaves the zoom
        // untouched.
        if ((amount < 2) || (amount > 400))
            throw new ZoomRangeException("amount must be within the range 2 to 400");
        float oldZoomFactor = zoomFactor;
        // For example, 150 gives 1.5. The same amount always yields the same factor, so repeating
        // it returns early and does not re-zoom items that were hidden before.
        zoomFactor = (amount / 100.0f);
        if (oldZoomFactor == zoomFactor)
            return; // no zooming occurred
        java.awt.Component[] items;
        if ((items = getComponents()) != null) {
            for (int i = 0; i < items.length; i++)
                if ((items[i] != null) && (items[i] instanceof BoxElement) && items[i].isVisible())
                    ((BoxElement)(items[i])).setZoom(amount, zoomType);
        }
        // The parent is validated so its layout reflects the zoomed items. Without a parent only
        // this canvas is validated.
        if (getParent() != null)
        	getParent().validate();
        else
        	validate();
    }// end of public final void setZoomAmount(int amount)

    /**
     * Sets the current zoom type for this canvas, passes it on to the visible
     * map items and stores it in a system property.
     * @param zoomType the new zoom type. Values outside the inclusive range
     * 1 to 6 throw the <code>IllegalArgumentException</code> runtime exception.
     * @see java.lang.IllegalArgumentException
     */
    public final void setZoomType(int zoomType) {
        // The initial value of -1 is outside this range, but the constructor always replaces it.
        if ((zoomType <= 0) || (zoomType > 6))
            throw new IllegalArgumentException("Invalid zoom type");
        this.zoomType = zoomType;
        java.awt.Component[] items;
        if ((items = getComponents()) != null) {
            for (int i = 0; i < items.length; i++)
                if ((items[i] != null) && (items[i] instanceof BoxElement) && items[i].isVisible())
                    ((BoxElement)(items[i])).setZoomType(this.zoomType);
        }
        // The stored value is what the next canvas reads in its constructor.
        System.setProperty("ih.soft.api.gdmat.app.canvas.zoom.type", "" + zoomType);
    }
    
    /**
     * Gets the zoom type of this canvas.
     * @return the current zoom type.
     */
    public final int getZoomType() {
        return zoomType;
    }// end of public final int getZoomType()

    /**
     * Sets the grid size for snap-to-grid functionality.
     * @param snapSize the new grid size value.
     */
    public final void setSnapSize(int snapSize) {
        this.snapSize = snapSize;
        repaint();
    }// end of public final void setSnapSize(int snapSize)

    /**
     * Gets the grid size of this canvas.
     * @return the canvas's grid size.
     */
    public final int getSnapSize() {
        return snapSize;
    }// end of public final int getSnapSize()

    /**
     * Gets the grid size of this canvas, the same as its snap size.
     * @return the canvas's grid size.
     */
    public final int getGridSize() {
        return getSnapSize();
    }// end of public final int getGridSize()

    /**
     * Gets the height of this canvas scaled by its current zoom factor.
     * @return the zoomed height of this canvas.
     */
    public final int getScaledHeight() {
        // The cast truncates, e.g. 2160 * 0.33 = 712.8 gives 712.
        return (int)(height * zoomFactor);
    }// end of public final int getScaledHeight()

    /**
     * Moves all visible text boxes on this canvas by the negated offsets.
     * @param dx the horizontal distance to scroll.
     * @param dy the vertical distance to scroll.
     */
    private void moveItems(int dx, int dy) {
        java.awt.Component[] items = getComponents();
        for (int i = 0; i < items.length; i++)
            if ((items[i] instanceof TextBoxEditor) && items[i].isVisible()) {
                TextBoxEditor box = (TextBoxEditor)(items[i]);
                // Items move against the scroll offsets, e.g. dx = 40 moves each box 40 pixels
                // left, so the view appears to scroll right.
                box.setLocation(box.getX() - dx, box.getY() - dy);
                box.locationChanged();
            }
    }// end of private void moveItems(int dx, int dy)

    /**
     * Scrolls the map items, hides the selection rectangle, marks this canvas
     * as modified and asks the controller to update the map.
     * @param dx the horizontal distance to scroll.
     * @param dy the vertical distance to scroll.
     */
    void scrollItems(int dx, int dy) {
        moveItems(dx, dy);
        // Zero bounds hide the selection rectangle, which no longer matches the moved items.
        selector.setBounds(0, 0, 0, 0);
        markModified();
        if (controller != null)
            controller.notifyChange("UPDATE_MAP", Boolean.valueOf(false), Boolean.valueOf(true));
    }// end of private void scrollItems(int dx, int dy)

    /**
     * Scrolls the map vertically, or horizontally while the alt key is down.
     * With the platform's shortcut modifier down the event goes to the root pane.
     * @param evt the mouse wheel event.
     */
    void canvasMouseWheelMoved(java.awt.event.MouseWheelEvent evt) {
        if (!isEnabled())
            return;
        // The shortcut modifier is Meta on the Mac and Control elsewhere. Such wheel events are
        // handed on instead of scrolling.
        if (GdMatApp.isMac() ? evt.isMetaDown() : evt.isControlDown()) {
            getRootPane().dispatchEvent(evt);
            return;
        }
        int scrollAmount = 0;
        try {
            // A missing or invalid amount leaves 0. scrollItems still runs, marking the canvas
            // modified and firing UPDATE_MAP without moving anything.
            scrollAmount = Integer.parseInt(System.getProperty("canvas.scroll.amount"));
        } catch (Exception ex) { // no scrolling without a valid amount
        }
        // For example, 3 units with an amount of 16 gives 48 pixels.
        int offset = evt.getUnitsToScroll() * scrollAmount;
        if (evt.isAltDown())
            scrollItems(offset, 0);
        else
            scrollItems(0, offset);
    }// end of void canvasMouseWheelMoved(java.awt.event.MouseWheelEvent evt)

    /**
     * Clears the focus of the map items on an unmodified left click.
     * @param evt the mouse event.
     */
    void canvasMouseClicked(java.awt.event.MouseEvent evt) {
        // A click with any modifier key down is ignored.
        if (!isEnabled() || evt.isControlDown() || evt.isAltDown() || evt.isAltGraphDown()
                || evt.isMetaDown() || evt.isShiftDown())
            return;
        if (evt.getButton() == java.awt.event.MouseEvent.BUTTON1) {
            java.awt.Component[] items;
            if ((items = getComponents()) != null) {
                for (int i = 0; i < items.length; i++)
                    if ((items[i] != null) && (items[i] instanceof BoxElement) && items[i].isVisible()) {
                        ((BoxElement)(items[i])).getFocusHandler().clearFocus();
                        // Only the first visible BoxElement found has clearFocus called.
                        break;
                    }
            }
            // FOCUS_CLEAR is fired even when no visible box exists.
            notifyChange("FOCUS_CLEAR", Boolean.valueOf(false), Boolean.valueOf(true));
        }
    }// end of void canvasMouseClicked(java.awt.event.MouseEvent evt)

    /**
     * Stops the autoscroller if there is one.
     */
    void stopAutoscroll() {
        if (scroller != null)
            CanvasAutoscroller.stopScrolling(scroller);
    }// end of void stopAutoscroll()

    /**
     * Starts or restarts the autoscroller while the user is dragging.
     */
    void startAutoscroll() {
        if (!isEnabled() || !dragging)
            return;
        if (scroller == null)
            scroller = new CanvasAutoscroller();
        CanvasAutoscroller autoscroller = scroller;
        // A running timer is stopped first, so it is always restarted or started from a stopped
        // state.
        if ((autoscroller.scrollTimer != null) && autoscroller.scrollTimer.isRunning())
            autoscroller.scrollTimer.stop();
        // An autoscroller that is already active only has its timer restarted. A new one is first
        // marked active.
        if (autoscroller.active) {
            autoscroller.scrollTimer.restart();
            return;
        }
        autoscroller.active = true;
        autoscroller.scrollTimer.start();
    }// end of void startAutoscroll()

    /**
     * Shows the preferences on a popup trigger or starts dragging the canvas
     * on an unmodified left button press.
     * @param evt the mouse event.
     */
    void canvasMousePressed(java.awt.event.MouseEvent evt) {
        if (evt.isPopupTrigger()) {
            notifyChange("SHOW_PREFERENCE", Boolean.valueOf(false), Boolean.valueOf(true));
            return;
        }
        // The mask 0xf covers the Shift, Ctrl, Meta and Alt masks of InputEvent, so a press with
        // any of them down does not start a drag.
        if (isEnabled() && (evt.getButton() == java.awt.event.MouseEvent.BUTTON1) && ((evt.getModifiers() & 0xf) == 0)) {
            dragging = true;
            moved = false;
            evt.getX();
            evt.getY();
            // This is the reference point for the first drag delta.
            startX = evt.getX();
            startY = evt.getY();
            setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR));
        }
    }// end of void canvasMousePressed(java.awt.event.MouseEvent evt)

    /**
     * Shows the preferences on a popup trigger or ends dragging the canvas,
     * aligning the map items to the grid when the canvas has been moved.
     * @param evt the mouse event.
     */
    void canvasMouseReleased(java.awt.event.MouseEvent evt) {
        // Popup triggers are checked on both press and release because platforms report them on
        // different ones.
        if (evt.isPopupTrigger()) {
            notifyChange("SHOW_PREFERENCE", Boolean.valueOf(false), Boolean.valueOf(true));
            return;
        }
        if (!isEnabled() || (evt.getButton() != java.awt.event.MouseEvent.BUTTON1))
            return;
        // A left release always ends dragging, even when nothing moved.
        dragging = false;
        int grid;
        // Snapping happens only after a real move and with a grid above 1, so a grid of 0 or 1
        // leaves the items where they were dropped.
        if (moved && ((grid = snapSize) > 1)) {
            int originX = controller.getScrollX() + 1;
            int originY = controller.getScrollY() + 1;
            // The cast truncates toward zero. For example, scroll x 123 gives origin 124, grid 10
            // gives 120, and the items shift left by 4 plus the grid offset.
            int snappedX = grid * (int)((float)originX / grid + 0.0);
            int snappedY = grid * (int)((float)originY / grid + 0.0);
            int shiftX = originX - snappedX;
            int shiftY = originY - snappedY;
            java.awt.Component[] items = getComponents();
            for (int i = 0; i < items.length; i++)
                if ((items[i] instanceof TextBoxEditor) && items[i].isVisible()) {
                    TextBoxEditor box = (TextBoxEditor)(items[i]);
                    box.setLocation(box.getX() - shiftX - TextBoxEditor.getGridOffset(), box.getY() - shiftY - TextBoxEditor.getGridOffset());
                    box.locationChanged();
                }
            markModified();
        }
        // The autoscroller is stopped whether or not the canvas moved.
        if (scroller != null)
            CanvasAutoscroller.stopScrolling(scroller);
        // UPDATE_MAP follows only a real move. While dragging, REFRESH_MAP is fired instead.
        if ((controller != null) && moved)
            controller.notifyChange("UPDATE_MAP", Boolean.valueOf(false), Boolean.valueOf(true));
        moved = false;
        setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
    }// end of void canvasMouseReleased(java.awt.event.MouseEvent evt)

    /**
     * Moves the map items along with the mouse while dragging.
     * @param evt the mouse event.
     */
    void canvasMouseDragged(java.awt.event.MouseEvent evt) {
        if (!isEnabled() || !dragging)
            return;
        dragX = evt.getX();
        dragY = evt.getY();
        // The delta is the previous position minus the current one. Moving the mouse from 100 to
        // 105 gives -5, and moveItems shifts the boxes +5, so they follow the mouse.
        moveItems(startX - dragX, startY - dragY);
        selector.setBounds(0, 0, 0, 0);
        markModified();
        moved = true;
        if (controller != null)
            controller.notifyChange("REFRESH_MAP", Boolean.valueOf(false), Boolean.valueOf(true));
        // The current position becomes the base of the next delta, so each event moves the items
        // only by the new distance.
        startX = dragX;
        startY = dragY;
    }// end of void canvasMouseDragged(java.awt.event.MouseEvent evt)

    /**
     * Marks this canvas as modified when a text box has been added.
     * @param evt the container event.
     */
    void canvasComponentAdded(java.awt.event.ContainerEvent evt) {
        try {
            // Only text boxes count, so adding the selector panel in the constructor never marks
            // the canvas.
            if (evt.getChild() instanceof TextBoxEditor)
                markModified();
        } catch (Exception ex) {
            // Exceptions are logged and swallowed. One example is markModified throwing before the
            // canvas is inside a root pane.
            AppLogger.log(getClass(), ex);
        }
    }// end of void canvasComponentAdded(java.awt.event.ContainerEvent evt)

    /**
     * Reports a removed text box and marks this canvas as modified.
     * @param evt the container event.
     */
    void canvasComponentRemoved(java.awt.event.ContainerEvent evt) {
        try {
            if (evt.getChild() instanceof TextBoxEditor) {
                // The old value is null and the new value is the removed box. The event is fired
                // before the canvas is marked.
                notifyChange("REMOVE_BOX", null, (TextBoxEditor)(evt.getChild()));
                markModified();
            }
        } catch (Exception ex) {
            AppLogger.log(getClass(), ex);
        }
    }// end of void canvasComponentRemoved(java.awt.event.ContainerEvent evt)

    /**
     * Scrolls the map with the arrow keys by twice the scroll amount and with
     * the page keys by a page. With the platform's shortcut modifier down the
     * page keys scroll horizontally.
     * @param evt the key event.
     */
    void canvasKeyPressed(java.awt.event.KeyEvent evt) {
        if (!isEnabled())
            return;
        int keyCode = evt.getKeyCode();
        // VK_LEFT, VK_UP, VK_RIGHT and VK_DOWN are consecutive key codes, so this range covers
        // exactly the four arrows.
        if ((keyCode >= java.awt.event.KeyEvent.VK_LEFT) && (keyCode <= java.awt.event.KeyEvent.VK_DOWN)) { // arrow keys
            int dx = 0;
            int dy = 0;
            switch (keyCode) {
                case java.awt.event.KeyEvent.VK_LEFT:
                    try {
                        // An arrow key scrolls twice the wheel amount, e.g. an amount of 16
                        // scrolls 32 pixels.
                        dx = -2 * Integer.parseInt(System.getProperty("canvas.scroll.amount"));
                    } catch (Exception ex) { // no scrolling without a valid amount
                    }
                    break;
                case java.awt.event.KeyEvent.VK_UP:
                    try {
                        dy = -2 * Integer.parseInt(System.getProperty("canvas.scroll.amount"));
                    } catch (Exception ex) { // no scrolling without a valid amount
                    }
                    break;
                case java.awt.event.KeyEvent.VK_RIGHT:
                    try {
                        dx = 2 * Integer.parseInt(System.getProperty("canvas.scroll.amount"));
                    } catch (Exception ex) { // no scrolling without a valid amount
                    }
                    break;
                case java.awt.event.KeyEvent.VK_DOWN:
                    try {
                        dy = 2 * Integer.parseInt(System.getProperty("canvas.scroll.amount"));
                    } catch (Exception ex) { // no scrolling without a valid amount
                    }
                    break;
                default:
                    break;
            }
            // Without a valid amount both offsets stay 0, but the canvas is still marked modified.
            scrollItems(dx, dy);
            evt.consume(); // the scroll pane around this canvas would scroll as well
            return;
        }
        // VK_PAGE_UP and VK_PAGE_DOWN are consecutive key codes.
        if ((keyCode >= java.awt.event.KeyEvent.VK_PAGE_UP) && (keyCode <= java.awt.event.KeyEvent.VK_PAGE_DOWN)) { // page up and page down
            boolean horizontal = GdMatApp.isMac() ? evt.isMetaDown() : evt.isControlDown();
            if (!horizontal)
                scrollItems(0, (keyCode == java.awt.event.KeyEvent.VK_PAGE_UP ? -1 : 1) * getHeight());
            else
                scrollItems((keyCode == java.awt.event.KeyEvent.VK_PAGE_UP ? -1 : 1) * getWidth(), 0);
            evt.consume();
        }
    }// end of void canvasKeyPressed(java.awt.event.KeyEvent evt)

    /**
     * Resets the modifier flag of the controller's canvas tool when the
     * platform's shortcut modifier key is released.
     * @param evt the key event.
     */
    void canvasKeyReleased(java.awt.event.KeyEvent evt) {
        evt.getModifiers();
        int keyCode = evt.getKeyCode();
        // This dereferences the controller without a check, so the handler needs a non-null
        // controller.
        CanvasTool tool = controller.getCanvasTool();
        // The key checked matches the shortcut modifier used in the wheel and page handlers.
        if (!GdMatApp.isMac()) {
            if ((keyCode == java.awt.event.KeyEvent.VK_CONTROL) && (tool != null))
                tool.modifierDown = false;
        } else if ((keyCode == java.awt.event.KeyEvent.VK_META) && (tool != null))
            tool.modifierDown = false;
    }// end of void canvasKeyReleased(java.awt.event.KeyEvent evt)

}// end of public final class MapCanvas extends JLayeredPane implements StoryElement
