/*
 * Robolectric tests for the board game. They play it through the singleton GameManager and Board,
 * so each test starts a new game screen to reset them, places planes and forces dice faces
 * directly, and touches the view where the dice or a plane is drawn. Because moves, turns and
 * drawing happen on the game loop's thread, results are polled with waitFor while the main looper
 * advances, and leave stops the loop and the dice before it destroys the screen.
 */
package com.wellatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The game screen as the entry screen starts it. Its surface is created on a bitmap canvas, so
 * the game loop draws and updates for real on its own thread.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * The game thread adds to this list while the test thread reads it in waitFor, which is why a
     * copy-on-write list is used.
     */
    private final List<String> drawnTexts = new CopyOnWriteArrayList<>();
    private ActivityController<MainActivity> controller;
    private GameView view;
    /**
     * The same singleton survives between tests, so each test depends on start to set up a fresh
     * game.
     */
    private final GameManager game = GameManager.getInstance();

    private void start(boolean red, boolean yellow, boolean blue, boolean green) throws Exception {
        // True marks a colour as human, and a missing extra leaves it a robot.
        start(new Intent().putExtra("red", red).putExtra("yellow", yellow)
                .putExtra("blue", blue).putExtra("green", green));
    }

    private void start(Intent extras) throws Exception {
        // setup takes the activity through to resumed, so the view is laid out and has the width
        // and height used to size the bitmap.
        controller = Robolectric.buildActivity(MainActivity.class, extras).setup();
        view = controller.get().findViewById(R.id.surfaceview);
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawnTexts.add(text);
                super.drawText(text, x, y, paint);
            }
        };
        // Only lockCanvas returns something, the recording canvas; every other method returns
        // null.
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SurfaceHolder.class},
                (proxy, method, args) -> method.getName().equals("lockCanvas") ? canvas : null);
        // The proxy has to be in GameView's private holder before surfaceCreated starts the loop,
        // or the loop would draw through the view's real holder.
        Field field = GameView.class.getDeclaredField("holder");
        field.setAccessible(true);
        field.set(view, holder);
        view.surfaceCreated(holder);
    }

    /** The surface goes before the screen does, as when Android takes the screen away. */
    @After
    public void leave() throws InterruptedException {
        // Skipped when the test has already destroyed the screen itself, so a second call does
        // nothing. The sleep gives the loop and dice threads time to notice they were stopped
        // before the activity is destroyed.
        if (!controller.get().isDestroyed()) {
            view.surfaceDestroyed(null);
            game.getDice().stop();
            Thread.sleep(100);
            controller.destroy();
        }
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Waits up to 300 rounds of 50 ms, about 15 s. Each round also advances the main looper by
        // 50 ms so that work posted to it runs, and the final assert fails the test if the
        // condition never held.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }

    private void touch(float x, float y) {
        // A single down event with down time, event time and meta state all 0.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    /** Touches a plane where the board, fitted to the view's width, shows it. */
    private void touch(Airplane plane) {
        // The board is 17 cells wide, fills the view's width and is centred vertically. For a 1080
        // by 1920 view, a cell is about 63.53 px and top is 420, so a plane at (16, 12) is touched
        // near (1048.2, 1214.1).
        float cell = view.getWidth() / 17f;
        int top = (view.getHeight() - view.getWidth()) / 2;
        touch((plane.getPosition().x + 0.5f) * cell, top + (plane.getPosition().y + 0.5f) * cell);
    }

    /** The dice's roll ends on this face, as its animation's end does. */
    private void rolled(int face) {
        // The face is set between the two switches, after scene 0 is entered and before scene 2
        // is, so that scene 2 is entered with this face.
        game.switchScene(0);
        game.getDice().frame = face;
        game.switchScene(2);
    }

    /**
     * Replaces the plane in the team's piece list with a new piece on the given cell and returns
     * it.
     */
    private PlanePiece place(int team, int plane, int cell) {
        Team owner = game.getPlayers().get(team);
        PlanePiece piece = new PlanePiece(team, plane, Board.getInstance().getCell(cell), owner, owner);
        owner.getPieces().set(plane, piece);
        return piece;
    }

    private Airplane plane(int team, int plane) {
        // Looked up each time, so after place it returns the new piece.
        return game.getPlayers().get(team).getPieces().get(plane);
    }

    @Test
    public void setUpBuildsBoardAndTeamsAndShowsRedToPlay() throws Exception {
        // Yellow has no extra, so it is a robot, as is green, which is false.
        start(new Intent().putExtra("red", true).putExtra("blue", true).putExtra("green", false));

        boolean[] robots = {false, true, false, true};
        for (int team = 0; team < 4; team++) {
            assertEquals(robots[team], game.getPlayers().get(team).isAI());
            for (int plane = 0; plane < 4; plane++) {
                // Nest indices are 76 + 4 × team + plane, so red uses 76 to 79 and yellow starts
                // at 80, the cell a yellow plane returns to when it is sent home.
                assertEquals(76 + 4 * team + plane, plane(team, plane).getIndex());
            }
        }
        assertEquals(new PointF(16, 12), Board.getInstance().getCell(95).getPosition());
        Dice dice = game.getDice();
        int top = (view.getHeight() - view.getWidth()) / 2;
        assertEquals(view.getWidth() / 2f - dice.getFrameWidth() / 2, dice.getPosition().x, 0.01);
        // The dice is centred across the view and sits 50 px below the board's bottom edge.
        assertEquals(top + view.getWidth() + 50, dice.getPosition().y, 0.01);
        assertEquals(0, game.getCurrentIndex());
        assertEquals(0, game.getCurrentSceneIndex());
        assertTrue(dice.isVisible() && dice.isActive());
        // The game thread draws the text, so the test has to wait for it.
        waitFor(() -> drawnTexts.contains("Turn red player"));
    }

    @Test
    public void touchingTheDiceRollsItAndTheResultFreesPlanes() throws Exception {
        start(true, true, true, true);
        Dice dice = game.getDice();

        touch(dice.getPosition().x + dice.getFrameWidth() / 2f, dice.getPosition().y + dice.getFrameHeight() / 2f);
        // The dice becomes inactive as soon as it is touched, and scene 2 follows only after the
        // roll ends on the loop thread.
        assertFalse(dice.isActive());
        waitFor(() -> game.getCurrentSceneIndex() == 2);

        int face = dice.getValue();
        assertTrue(face >= 1 && face <= 6);
        for (Airplane plane : game.getCurrentPlayer().getPieces()) {
            // With every plane still in its nest, an even face frees all of them and an odd face
            // frees none.
            assertEquals(face % 2 == 0, ((PlanePiece) plane).isActive());
        }
    }

    private void assertRedFreed(boolean... freed) {
        for (int plane = 0; plane < 4; plane++) {
            assertEquals(freed[plane], ((PlanePiece) plane(0, plane)).isActive());
        }
    }

    @Test
    public void resultFreesPlanesByTheRoll() throws Exception {
        start(true, true, true, true);
        place(0, 0, 5);
        plane(0, 3).markArrived();

        // With plane 0 on cell 5 and plane 3 arrived, a 4 frees planes 0 to 2 but not the arrived
        // one, and a 3 frees only the plane on the board.
        rolled(4);
        assertRedFreed(true, true, true, false);
        rolled(3);
        assertRedFreed(true, false, false, false);

        game.nextTurn();
        // Yellow's planes are all in the nest, so an odd face frees nothing; the turn is still
        // yellow's at once and then passes to blue without a touch.
        rolled(5);
        assertEquals(1, game.getCurrentIndex());
        waitFor(() -> game.getCurrentIndex() == 2);
    }

    @Test
    public void touchingAFreedPlaneLaunchesThenMovesIt() throws Exception {
        start(true, true, true, true);

        rolled(6);
        touch(plane(0, 0));
        // On a 6 the first touch launches the plane to cell 92 and red keeps the turn. The next
        // touch, with a 2, moves it to cell 5, and the turn then passes to yellow.
        waitFor(() -> plane(0, 0).getIndex() == 92 && game.getCurrentSceneIndex() == 0);
        assertEquals(0, game.getCurrentIndex());

        rolled(2);
        touch(plane(0, 0));
        waitFor(() -> plane(0, 0).getIndex() == 5);
        waitFor(() -> game.getCurrentIndex() == 1);
    }

    @Test
    public void planesFollowTheirTeamsPaths() throws Exception {
        start(true, true, true, true);
        Team red = game.getPlayers().get(0);
        place(0, 0, 9);
        place(0, 1, 49);
        place(0, 2, 56);
        PlanePiece finisher = place(0, 3, 52);

        // Moves are made directly, skipping dice and touch. The expected ends are 9 + 4 to 29, 49
        // + 3 to 54, 56 + 3 to 55, not arrived, and 52 + 5 to 79, arrived. Each end is polled
        // because the moves are animated on the loop thread.
        red.movePiece(0, 4);
        red.movePiece(1, 3);
        red.movePiece(2, 3);
        red.movePiece(3, 5);

        waitFor(() -> plane(0, 0).getIndex() == 29);
        waitFor(() -> plane(0, 1).getIndex() == 54);
        waitFor(() -> plane(0, 2).getIndex() == 55);
        waitFor(() -> finisher.getIndex() == 79);
        assertTrue(finisher.isArrived());
        assertFalse(((PlanePiece) plane(0, 2)).isArrived());
    }

    @Test
    public void landingOnAnotherTeamsPlaneSendsItHome() throws Exception {
        start(true, true, true, true);
        place(0, 0, 2);
        place(1, 0, 4);

        // Red moves 2 from cell 2 onto yellow's plane on cell 4, which brings an explosion at cell
        // 4, sends the yellow plane to nest cell 80 and passes the turn.
        rolled(2);
        touch(plane(0, 0));
        waitFor(() -> game.getExplosion().isVisible());
        assertEquals(Board.getInstance().getCell(4).getPosition(), game.getExplosion().getPosition());
        waitFor(() -> plane(1, 0).getIndex() == 80);
        waitFor(() -> game.getCurrentIndex() == 1);
        assertEquals(4, plane(0, 0).getIndex());
    }

    @Test
    public void turnsPassInOrderSkippingTeamsThatHaveArrived() throws Exception {
        start(true, true, true, true);
        for (Airplane plane : game.getPlayers().get(2).getPieces()) {
            plane.markArrived();
        }

        // With blue (team 2) all arrived, turns go red, yellow, green, red.
        game.nextTurn();
        assertEquals(1, game.getCurrentIndex());
        game.nextTurn();
        assertEquals(3, game.getCurrentIndex());
        game.nextTurn();
        assertEquals(0, game.getCurrentIndex());
    }

    @Test
    public void robotsRollAndMoveByThemselves() throws Exception {
        start(false, false, false, false);
        Dice dice = game.getDice();
        // With no human, the dice is already rolling by itself and cannot be touched; it is
        // stopped so that a 6 can be forced, after which a red plane must reach cell 92 without
        // any touch.
        assertTrue(dice.running);
        assertFalse(dice.isActive());

        dice.stop();
        rolled(6);
        waitFor(() -> {
            for (Airplane plane : game.getPlayers().get(0).getPieces()) {
                if (plane.getIndex() == 92) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void lastPlaneHomeOnASixShowsTheWinnersAndClosingEndsTheGame() throws Exception {
        start(true, false, false, false);
        // Three planes are arrived and plane 0 is on cell 49, so a 6 brings the last plane home
        // and the winners dialog opens.
        for (int plane = 1; plane < 4; plane++) {
            plane(0, plane).markArrived();
        }
        place(0, 0, 49);

        rolled(6);
        touch(plane(0, 0));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Winners", ((TextView) dialog.findViewById(R.id.word)).getText().toString());
        assertEquals("Red team", ((TextView) dialog.findViewById(R.id.whosword)).getText().toString());

        dialog.findViewById(R.id.remember).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
        // Called here so the screen is destroyed before players is checked; the @After call then
        // finds the screen destroyed and does nothing. After the destroy, players is expected to
        // be null.
        leave();
        assertNull(game.getPlayers());
    }

    @Test
    public void aSurfaceMadeAgainAtOnceLeavesOneGameLoop() throws Exception {
        start(true, false, false, false);
        Field field = GameView.class.getDeclaredField("gameThread");
        field.setAccessible(true);
        Thread first = (Thread) field.get(view);

        view.surfaceDestroyed(null);
        // The surface is made again straight away; the first loop thread must still end within 500
        // ms, leaving only the new one.
        view.surfaceCreated(view.getHolder());
        first.join(500);
        assertFalse(first.isAlive());
    }

    @Test
    public void boardCellsCarryTheirJumps() throws Exception {
        start(true, true, true, true);
        Board board = Board.getInstance();

        // Expected values for the board's cell types, team indices and jump indices, and for the
        // cells returned for a team's start, pre-home and home entry.
        assertEquals(3, board.getCell(0).getType());
        assertEquals(5, board.getCell(1).getTeamIndex());
        assertEquals(33, board.getCell(17).getJumpIndex());
        assertEquals(29, board.getCell(17).getTeamIndex());
        assertEquals(17, board.getCell(49).getJumpIndex());
        assertEquals(52, board.getCell(49).getTeamIndex());
        assertEquals(3, board.getCell(63).getJumpIndex());
        assertEquals(1, board.getCell(63).getType());
        assertEquals(8, board.getNest(2).getJumpIndex());
        assertEquals(board.getCell(39), board.getStartCell(3));
        assertEquals(board.getCell(69), board.getPreHomeCell(2));
        assertEquals(board.getCell(58), board.getHomeEntryCell(1));
    }
}
