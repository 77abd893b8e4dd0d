/*
 * A SurfaceView that runs its own thread to draw and animate a square board game, and turns screen
 * taps into moves for the pieces and the dice. Game state (teams, pieces, dice, explosion, scene
 * and turn index) is read from the GameManager singleton, which the constructors set up with the
 * table of board positions. surfaceCreated then sizes the board to the view, places the dice,
 * resets the game and starts the loop thread. Each loop pass draws a frame and then advances every
 * animation by one step. Touch handling and the loop both lock on the surface holder, so a tap
 * never changes state halfway through a frame. surfaceDestroyed stops the loop and waits for it to
 * end.
 */
package com.wellatro;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Acts as its own surface callback and as the body of the game thread, so the drawing fields below
 * are shared between the UI thread and the loop thread.
 */
public class GameView extends SurfaceView implements SurfaceHolder.Callback, Runnable {


    /**
     * The board is divided into 17 cells per side, and the positions in the table run from 0 to
     * 16. On a view 1080 px wide, each cell is 1080 / 17 ≈ 63.5 px.
     */
    private final int gridSize = 17;
    /**
     * Indexed by GameManager's current turn index 0 to 3, in the same order as turnColors and
     * planeBitmaps.
     */
    private String[] turnTexts = {"Turn red player", "Turn yellow player", "Turn blue players", "Turn green player"};
    private int[] turnColors = {R.color.red, R.color.yellow, R.color.blue, R.color.green};


    /**
     * Shared by every draw call. Its own color is the fill for the margins above and below the
     * board, and drawTurnText restores that color after using it.
     */
    private Paint paint = null;

    private SurfaceHolder holder = null;
    /**
     * Valid only between lockCanvas and unlockCanvasAndPost inside run, and every draw method
     * relies on it being set there.
     */
    private Canvas canvas = null;

    /**
     * The loop in run keeps going while this is true; stop clears it.
     */
    private boolean running = false;
    private Thread gameThread = null;

    /**
     * Both stay null and zero until surfaceCreated sizes the board from the view.
     */
    private RectF boardRect = null;
    private float cellSize = 0;
    // board positions, in grid cells
    PointF[] positions = {
            new PointF(5, 15),
            new PointF(4.5f, 14),
            new PointF(4.5f, 13),
            new PointF(5, 12),

            new PointF(4, 11),
            new PointF(3, 11.5f),
            new PointF(2, 11.5f),
            new PointF(1, 11),
            new PointF(0.5f, 10),
            new PointF(0.5f, 9),
            new PointF(0.5f, 8),
            new PointF(0.5f, 7),
            new PointF(0.5f, 6),
            new PointF(1, 5),
            new PointF(2, 4.5f),
            new PointF(3, 4.5f),
            new PointF(4, 5),
            new PointF(5, 4),

            new PointF(4.5f, 3),
            new PointF(4.5f, 2),
            new PointF(5, 1),
            new PointF(6, 0.5f),
            new PointF(7, 0.5f),
            new PointF(8, 0.5f),
            new PointF(9, 0.5f),
            new PointF(10, 0.5f),
            new PointF(11, 1),
            new PointF(11.5f, 2),
            new PointF(11.5f, 3),
            new PointF(11, 4),
            new PointF(12, 5),

            new PointF(13, 4.5f),
            new PointF(14, 4.5f),
            new PointF(15, 5),
            new PointF(15.5f, 6),
            new PointF(15.5f, 7),
            new PointF(15.5f, 8),
            new PointF(15.5f, 9),
            new PointF(15.5f, 10),
            new PointF(15, 11),
            new PointF(14, 11.5f),
            new PointF(13, 11.5f),
            new PointF(12, 11),

            new PointF(11, 12),
            new PointF(11.5f, 13),
            new PointF(11.5f, 14),
            new PointF(11, 15),
            new PointF(10, 15.5f),
            new PointF(9, 15.5f),
            new PointF(8, 15.5f),
            new PointF(7, 15.5f),
            new PointF(6, 15.5f),

            new PointF(8, 14),
            new PointF(8, 13),
            new PointF(8, 12),
            new PointF(8, 11),
            new PointF(8, 10),
            new PointF(8, 9),

            new PointF(2, 8),
            new PointF(3, 8),
            new PointF(4, 8),
            new PointF(5, 8),
            new PointF(6, 8),
            new PointF(7, 8),

            new PointF(8, 2),
            new PointF(8, 3),
            new PointF(8, 4),
            new PointF(8, 5),
            new PointF(8, 6),
            new PointF(8, 7),

            new PointF(14, 8),
            new PointF(13, 8),
            new PointF(12, 8),
            new PointF(11, 8),
            new PointF(10, 8),
            new PointF(9, 8),


            new PointF(0.5f, 13.5f),
            new PointF(2.5f, 13.5f),
            new PointF(0.5f, 15.5f),
            new PointF(2.5f, 15.5f),
            new PointF(0.5f, 0.5f),
            new PointF(2.5f, 0.5f),
            new PointF(0.5f, 2.5f),
            new PointF(2.5f, 2.5f),
            new PointF(13.5f, 0.5f),
            new PointF(15.5f, 0.5f),
            new PointF(13.5f, 2.5f),
            new PointF(15.5f, 2.5f),
            new PointF(13.5f, 13.5f),
            new PointF(15.5f, 13.5f),
            new PointF(13.5f, 15.5f),
            new PointF(15.5f, 15.5f),
            new PointF(4, 16),
            new PointF(0, 4),
            new PointF(12, 0),
            new PointF(16, 12)

    };


    private Bitmap background = null;
    /**
     * Indexed by a piece's team number 0 to 3, matching the order of turnColors.
     */
    private Bitmap[] planeBitmaps = new Bitmap[]{null, null, null, null};
    private Bitmap winBitmap = null;


    /**
     * Every constructor calls initResources, so the holder callback, bitmaps and game state are
     * ready however the view is inflated.
     */
    public GameView(Context context) {
        super(context);
        initResources();
    }

    public GameView(Context context, AttributeSet attr) {
        super(context, attr);
        initResources();
    }


    public GameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResources();
    }

    /**
     * The four-argument super constructor exists only from API 21, hence the annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GameView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initResources();
    }

    /**
     * Reacts only to ACTION_DOWN. A piece's screen rectangle is its grid position times cellSize,
     * offset by the board origin. For example, with cellSize 60 and board top 420, a piece at (5,
     * 15) covers x 300 to 360 and y 1320 to 1380. The dice check runs afterwards, whatever the
     * pieces did.
     */
    private void handleTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();

            // check if any pieces are touched
            for (Team team : GameManager.getInstance().getPlayers()) {
                for (Airplane piece : team.getPieces()) {
                    // Requires every piece to also be a Sprite, because activity and visibility
                    // are read from there.
                    Sprite pplane = (Sprite) piece;
                    if (!pplane.isActive() || !pplane.isVisible()) {
                        continue;
                    }
                    PointF touchPt = new PointF(x, y);

                    RectF pieceRect = new RectF(boardRect.left + pplane.getPosition().x * cellSize,
                            boardRect.top + pplane.getPosition().y * cellSize,
                            boardRect.left + pplane.getPosition().x * cellSize + cellSize,
                            boardRect.top + pplane.getPosition().y * cellSize + cellSize);

                    if (contains(touchPt, pieceRect)) {
                        pplane.update();
                        // Leaves only this team's loop, so at most one piece per team is updated
                        // and the other teams are still checked.
                        break;
                    }
                }
            }

            // check if the dice is touched
            Dice dice = GameManager.getInstance().getDice();
            if (dice == null || !dice.isActive()) {
                return;
            }

            PointF touchPt = new PointF(x, y);
            // The dice position is already in screen pixels, set in surfaceCreated, so no board
            // offset or cell scaling is applied.
            RectF diceRect = new RectF(dice.getPosition().x, dice.getPosition().y,
                    dice.getPosition().x + dice.getFrameWidth(),
                    dice.getPosition().y + dice.getFrameHeight());
            if (contains(touchPt, diceRect)) {
                dice.update();
            }
        }
    }

    /**
     * Both edges count as inside, so a tap exactly on the right or bottom border still hits.
     */
    private boolean contains(PointF pos, RectF rect) {
        return (pos.x >= rect.left && pos.x <= rect.right)
                && pos.y <= rect.bottom && pos.y >= rect.top;
    }

    private void initResources() {
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.dinting_background));
        paint.setAntiAlias(true);
        Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        paint.setTypeface(font);
        holder = this.getHolder();
        // Registering the callback is what makes surfaceCreated start the game thread.
        holder.addCallback(this);

        background = BitmapFactory.decodeResource(getResources(), R.drawable.game_bg);
        planeBitmaps[0] = BitmapFactory.decodeResource(getResources(), R.drawable.plane_red_b);
        planeBitmaps[1] = BitmapFactory.decodeResource(getResources(), R.drawable.plane_yellow_b);
        planeBitmaps[2] = BitmapFactory.decodeResource(getResources(), R.drawable.plane_blue_b);
        planeBitmaps[3] = BitmapFactory.decodeResource(getResources(), R.drawable.plane_green_b);
        winBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.plane_win);

        // Must come before surfaceCreated, which reads the dice from GameManager.
        GameManager.getInstance().initGame(getContext(), positions);

        halo = new PlaneGlowEffect();
        halo.load(getContext());
        // Both glows are started here and advanced each frame in updateGame.
        halo.start();


        aura = new GlowEffect();
        aura.load(getContext());
        aura.start();

    }

    /**
     * halo is drawn behind active pieces and aura behind the active dice.
     */
    private PlaneGlowEffect halo;
    private GlowEffect aura;

    /**
     * Called after drawFrame in each loop pass, so a frame always shows the state from before this
     * step. Every piece, the dice, both glows and the explosion advance exactly one frame per
     * pass.
     */
    private void updateGame() {
        for (Team t : GameManager.getInstance().getPlayers()) {
            for (Airplane p : t.getPieces()) {
                p.advance();
            }
        }

        GameManager.getInstance().getDice().nextFrame();
        halo.nextFrame();
        aura.nextFrame();
        GameManager.getInstance().getExplosion().nextFrame();
    }

    /**
     * Order matters: later draws paint over earlier ones, so the pieces cover the board and the
     * turn text ends up on top.
     */
    private void drawFrame() {
        // draw board background
        drawBoardBackground();

        // draw airplanes
        drawPieces();

        // draw dice
        drawDiceButton();

        // draw effect
        drawSpecialEffect();

        // draw turn text
        drawTurnText();

    }

    /**
     * Drawn only in scenes 0 and 2. The text is 64 px, centered at half the board width (the board
     * spans the full view width), with its baseline 50 px above the board.
     */
    private void drawTurnText() {
        if (GameManager.getInstance().getCurrentSceneIndex() != 0 &&
                GameManager.getInstance().getCurrentSceneIndex() != 2) {
            return;
        }

        int currentTurn = GameManager.getInstance().getCurrentIndex();
        int color = paint.getColor();
        paint.setColor(getResources().getColor(turnColors[currentTurn]));
        float textSize = 64;
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // The text size and alignment stay set on paint afterwards; only the color is put back for
        // the background fill.
        canvas.drawText(turnTexts[currentTurn], boardRect.width() / 2, boardRect.top - 50, paint);
        paint.setColor(color);
    }


    /**
     * The explosion sheet is one horizontal strip, and it is drawn into the single cell at its
     * grid position.
     */
    private void drawSpecialEffect() {
        ExplosionEffect effect = GameManager.getInstance().getExplosion();
        if (!effect.isVisible()) {
            return;
        }
        RectF dstRect = new RectF();
        dstRect.left = boardRect.left + cellSize * effect.getPosition().x;
        dstRect.right = dstRect.left + cellSize;
        dstRect.top = boardRect.top + cellSize * effect.getPosition().y;
        dstRect.bottom = dstRect.top + cellSize;

        // Frame i takes the columns from i * width to (i + 1) * width. With frames 100 px wide,
        // frame 3 is the source columns 300 to 400.
        Rect clipRect = new Rect(effect.getFrameIndex() * effect.getFrameWidth(),
                0,
                effect.getFrameIndex() * effect.getFrameWidth() + effect.getFrameWidth(),
                effect.getFrameHeight());
        canvas.drawBitmap(effect.getBitmap(), clipRect, dstRect, paint);
    }

    /**
     * The canvas is not cleared between frames, so filling the strips above and below the board
     * erases the previous frame's dice, glow and text. The board spans the full width, so there
     * are no side margins to fill.
     */
    private void drawBoardBackground() {

        RectF copy = new RectF(0, boardRect.bottom, boardRect.right, this.getHeight());
        canvas.drawRect(copy, paint);

        copy = new RectF(0, 0, boardRect.right, boardRect.top);
        canvas.drawRect(copy, paint);

        // The whole background bitmap is scaled into the square board rectangle.
        canvas.drawBitmap(background,
                new Rect(0, 0, background.getWidth(), background.getHeight()),
                boardRect, paint);
    }


    /**
     * The dice rectangle is in pixels, one frame in size. The dice sheet is a single row of
     * frames.
     */
    private void drawDiceButton() {
        RectF dstRect = new RectF();
        Dice dice = GameManager.getInstance().getDice();
        if (!dice.isVisible()) {
            return;
        }

        dstRect.top = dice.getPosition().y;
        dstRect.left = dice.getPosition().x;
        dstRect.right = dstRect.left + dice.getFrameWidth();
        dstRect.bottom = dstRect.top + dice.getFrameHeight();

        if (dice.isActive()) {
            RectF haloRect = new RectF();
            // The aura extends 60 px beyond each side of the dice.
            haloRect.left = dstRect.left - 60;
            haloRect.right = dstRect.right + 60;
            haloRect.top = dstRect.top - 60;
            haloRect.bottom = dstRect.bottom + 60;

            // The aura sheet has one row per player and one column per animation frame. With turn
            // index 2, frame 1 and 80 px frames, the source rectangle runs from (80, 160) to (160,
            // 240).
            Rect auraClipRect = new Rect(
                    aura.getFrameIndex() * aura.getFrameWidth(),
                    GameManager.getInstance().getCurrentIndex() * aura.getFrameHeight(),
                    aura.getFrameIndex() * aura.getFrameWidth() + aura.getFrameWidth(),
                    GameManager.getInstance().getCurrentIndex() * aura.getFrameHeight() + aura.getFrameHeight());
            canvas.drawBitmap(aura.getBitmap(), auraClipRect, haloRect, paint);
        }


        Rect clipRect = new Rect(dice.getFrameIndex() * dice.getFrameWidth(),
                0,
                dice.getFrameIndex() * dice.getFrameWidth() + dice.getFrameWidth(),
                dice.getFrameHeight());
        canvas.drawBitmap(dice.getBitmap(), clipRect, dstRect, paint);
    }

    private void drawPieces() {
        // Reused for every piece, since each iteration overwrites all four edges.
        RectF dstRect = new RectF();

        for (Team t : GameManager.getInstance().getPlayers()) {
            for (Airplane p : t.getPieces()) {
                dstRect.left = boardRect.left + cellSize * p.getPosition().x;
                dstRect.right = dstRect.left + cellSize;
                dstRect.top = boardRect.top + cellSize * p.getPosition().y;
                dstRect.bottom = dstRect.top + cellSize;

                if (((Sprite) p).isActive()) {
                    RectF haloRect = new RectF();
                    // The halo extends 15 px beyond each side of the cell.
                    haloRect.left = dstRect.left - 15;
                    haloRect.right = dstRect.right + 15;
                    haloRect.top = dstRect.top - 15;
                    haloRect.bottom = dstRect.bottom + 15;

                    Rect clipRect = new Rect(halo.getFrameIndex() * halo.getFrameWidth(),
                            0,
                            halo.getFrameIndex() * halo.getFrameWidth() + halo.getFrameWidth(),
                            halo.getFrameHeight());

                    canvas.drawBitmap(halo.getBitmap(),
                            clipRect,
                            haloRect, paint);
                }


                PlanePiece pp = (PlanePiece) p;

                // Pieces that have arrived and are not selected are drawn with the win bitmap; all
                // others use their team's plane bitmap.
                if (pp.isArrived() && !pp.selected) {
                    canvas.drawBitmap(winBitmap,
                            new Rect(0, 0, winBitmap.getWidth(), winBitmap.getHeight()),
                            dstRect, paint);
                } else {
                    canvas.drawBitmap(planeBitmaps[p.getTeam()],
                            new Rect(0, 0, planeBitmaps[p.getTeam()].getWidth(),
                                    planeBitmaps[p.getTeam()].getHeight()),
                            dstRect, paint);
                }
            }
        }

    }


    /**
     * Only clears the flag, so the loop ends after its current pass; surfaceDestroyed is what
     * waits for it.
     */
    public void stop() {
        running = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Pieces and the dice change under the holder's lock, as the game thread's frames do.
        synchronized (holder) {
            handleTouch(ev);
        }
        // handleTouch uses only ACTION_DOWN, so nothing depends on the later events of the
        // gesture.
        return super.onTouchEvent(ev);
    }

    @Override
    public void run() {
        // Each pass sleeps 20 ms before drawing, so frames come at most about 50 times per second.
        // An interrupted sleep is printed and the pass goes on.
        while (running) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            synchronized (holder) {
                canvas = holder.lockCanvas();

                // With no canvas available, the frame and the update are both skipped. continue
                // also releases the holder lock, so touches can still run.
                if (canvas == null)
                    continue;

                drawFrame();

                // update game
                updateGame();

                holder.unlockCanvasAndPost(canvas);
            }
        }
    }


    /**
     * Board geometry is computed only in surfaceCreated, so a size change alone does not resize
     * it.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    /**
     * Computes the board geometry and places the dice before resetting the game and starting the
     * thread.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        // init board
        int viewWidth = this.getWidth();
        int viewHeight = this.getHeight();

        // this is a square
        boardRect = new RectF();
        boardRect.left = 0;
        boardRect.right = viewWidth;
        // Centers the square vertically; integer division truncates. On a 1080 x 1920 view, top is
        // 420, bottom is 1500 and cellSize ≈ 63.5.
        boardRect.top = (viewHeight - viewWidth) / 2;
        boardRect.bottom = boardRect.top + viewWidth;

        cellSize = boardRect.width() / gridSize;

        // init dice position
        Dice dice = GameManager.getInstance().getDice();
        // Centers the dice horizontally, 50 px below the board.
        dice.setPosition(new PointF(boardRect.width() / 2 - dice.getFrameWidth() / 2, boardRect.bottom + 50));

        GameManager.getInstance().resetGame();

        // start game thread, once the board and the game are set for its first frame
        running = true;
        gameThread = new Thread(this);
        gameThread.start();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clears the flag and waits for the thread to finish its current iteration, so a
        // surface made again at once starts the only game thread.
        stop();
        try {
            // Blocks the UI thread until the loop ends, which can take up to one sleep plus one
            // frame. If the wait is interrupted, the error is printed and the method returns
            // without waiting further.
            gameThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
