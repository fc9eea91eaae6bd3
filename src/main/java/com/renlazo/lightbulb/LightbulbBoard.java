/*
 * Builds and runs one lightbulb puzzle: a rows-by-columns grid of Bulb cells whose numbers are
 * 4-bit link masks (1 toward row-1, 2 toward row+1, 4 toward col-1, 8 toward col+1). The
 * constructor calls generate, which carves links with a recursive walk, saves each cell's solved
 * mask as its group and in a solution grid, then scrambles every cell by rotation and offsets the
 * source cell's value by 50. As a GameState it takes events that turn cells and move pendingCount.
 * isComplete compares litCount, set from outside, with connectedCount, the number of single-link
 * cells, and reaching it sends a BulbMarker through GameManager that marks the board solved.
 */
package com.renlazo.lightbulb;

import java.io.Serializable;
import java.util.Random;
import java.util.Vector;
import game.GameManager;
import engine.GameState;
import engine.Transition;
import game.GameEvent;

public class LightbulbBoard extends GameState implements Serializable
{
	/**
	 * Drives the source draws and the carving order; the scramble in generateSolution uses its own
	 * Random.
	 */
	private Random random=new Random();
	/**
	 * Live grid the player turns: 0 for an uncarved cell, 1..15 for a link mask, 51..65 for the
	 * source, which is its mask plus 50.
	 */
	private Bulb[][] cells;
	private Bulb[][] solution;
	/**
	 * Shared by every level of carvePath's recursion; counts carving calls and goes back to 0 once
	 * it reaches 5.
	 */
	private int steps=0;
	boolean visited[][];
	private int cols,rows,moveLimit,pendingCount,litCount,difficulty,timeLimit;
	private int sourceRow,sourceCol;
	private boolean solved;
	private boolean over;
	/**
	 * Filled once by collectConnectedCells and never reset; litCount must equal it for the board
	 * to count as complete.
	 */
	int connectedCount=0;
	/**
	 * Entries come in pairs, row then column, so its size is always twice connectedCount.
	 */
	private Vector<Integer> connectedCells=new Vector<Integer>();
	
	//Creates a new puzzle grid.
	public LightbulbBoard(int columns,int rows,int pendingCount,int difficulty) {
		this.rows = rows;
		this.cols = columns;
		this.setDifficulty(difficulty);
		// The time limit is the difficulty value unchanged, and the move limit starts equal to
		// pendingCount.
		this.setTimeLimit(difficulty);
		this.setPendingCount(pendingCount);
		setMoveLimit(pendingCount);
		// Runs last because initGrid sizes the grids from rows and cols set above.
		this.generate();
	}



	//Counts the cells with a single connection and records their positions
	private void collectConnectedCells()
	{
		for(int di=0;di<cells.length;di++)
			for(int dj=0;dj<cells[0].length;dj++){
				// Turning keeps a single-bit mask single-bit (1→8→2→4→1), so counting on the
				// scrambled grid gives the solved count; the source never counts because its value
				// is at least 51.
				if(cells[di][dj].getNumber()==2 || cells[di][dj].getNumber()==1 || cells[di][dj].getNumber()==8 ||cells[di][dj].getNumber()==4){
					this.connectedCount++;
				
					// Cell (2,3) appends 2 and then 3.
					this.connectedCells.add(di);
					this.connectedCells.add(dj);
		
					}
			}
	}

	//Copies the grid as the solution, marks the source cell and scrambles the cells.
	private void generateSolution(int sourceRow,int sourceColumn){//generates the solution cells array..
		this.sourceRow=sourceRow;
		this.sourceCol=sourceColumn;
		solution=new Bulb[rows][cols];
		for(int i=0;i<cells.length;i++){
			for(int j=0;j<cells[0].length;j++){
		

				// Only the number is copied into a new Bulb, so later turns of cells leave the
				// solution unchanged.
				solution[i][j]= new Bulb();
				solution[i][j].setNumber(cells[i][j].getNumber());
			}
		}
		Random r=new Random();
		int rotate;
		
		for(int i=0;i<cells.length;i++){
			for(int j=0;j<cells[0].length;j++){
				// The loop runs rotate+1 times, giving 1 to 4 quarter turns; four turns bring a
				// cell back to its solved mask, straight pieces 3 and 12 after two.
				rotate=r.nextInt(4);
				while(rotate>=0){	
					this.rotateCell(i,j);
					rotate--;
				}
				
			}
		}//finished scattering bulbs..
	
		//mark the source cell in both grids
		switch(solution[this.sourceRow][this.sourceCol].getNumber()){
			// Each case writes the solved mask plus 50 into both grids, which also undoes the
			// source's scramble above; 0 cannot occur because generate only picks a carved source.
			case 1:
				cells[this.sourceRow][this.sourceCol].setNumber(51);
				solution[this.sourceRow][this.sourceCol].setNumber(51);
				break;
			case 2:
				cells[this.sourceRow][this.sourceCol].setNumber(52);
				solution[this.sourceRow][this.sourceCol].setNumber(52);
				break;
			case 3:
				cells[this.sourceRow][this.sourceCol].setNumber(53);
				solution[this.sourceRow][this.sourceCol].setNumber(53);
				break;
			case 4:
				cells[this.sourceRow][this.sourceCol].setNumber(54);
				solution[this.sourceRow][this.sourceCol].setNumber(54);
				break;
			case 5:
				cells[this.sourceRow][this.sourceCol].setNumber(55);
				solution[this.sourceRow][this.sourceCol].setNumber(55);
				break;
			case 6:
				cells[this.sourceRow][this.sourceCol].setNumber(56);
				solution[this.sourceRow][this.sourceCol].setNumber(56);
				break;
			case 7:
				cells[this.sourceRow][this.sourceCol].setNumber(57);
				solution[this.sourceRow][this.sourceCol].setNumber(57);
				break;
			case 8:
				cells[this.sourceRow][this.sourceCol].setNumber(58);
				solution[this.sourceRow][this.sourceCol].setNumber(58);
				break;
			case 9:
				cells[this.sourceRow][this.sourceCol].setNumber(59);
				solution[this.sourceRow][this.sourceCol].setNumber(59);
				break;
			case 10:
				cells[this.sourceRow][this.sourceCol].setNumber(60);
				solution[this.sourceRow][this.sourceCol].setNumber(60);
				break;
			case 11:
				cells[this.sourceRow][this.sourceCol].setNumber(61);
				solution[this.sourceRow][this.sourceCol].setNumber(61);
				break;
			case 12:
				cells[this.sourceRow][this.sourceCol].setNumber(62);
				solution[this.sourceRow][this.sourceCol].setNumber(62);
				break;
			case 13:
				cells[this.sourceRow][this.sourceCol].setNumber(63);
				solution[this.sourceRow][this.sourceCol].setNumber(63);
				break;
			case 14:
				cells[this.sourceRow][this.sourceCol].setNumber(64);
				solution[this.sourceRow][this.sourceCol].setNumber(64);
				break;
			case 15:
				cells[this.sourceRow][this.sourceCol].setNumber(65);
				solution[this.sourceRow][this.sourceCol].setNumber(65);
				break;
		}
	
		// This is what scrambles the source: solved mask 6 becomes 56, and a draw of 1 gives two
		// turns, 56→55→59. Mask 15 becomes 65, which has no turn.
		rotate=r.nextInt(4);
		
		
		while(rotate>=0){ 	//scramble the source too...
			this.rotateCell(this.sourceRow,this.sourceCol);
			rotate--;
		}
	}
	
	private void setCellBits(int row, int col, int bits) {
		cells[row][col].setNumber(bits);
	}

	//Rotates cell at (row, col) by 90 degrees
	private void rotateCell(int row, int col)
	{
		// Moves every link one step: bit 1 becomes 8, 8 becomes 2, 2 becomes 4, 4 becomes 1, so 5
		// (1|4) becomes 9 (8|1); 0 and 15 have no case and stay.
		switch(cells[row][col].getNumber()){
			case 1: 
				cells[row][col].setNumber(8);
				break;
			case 2:
				cells[row][col].setNumber(4);
				break;
			case 3: 
				cells[row][col].setNumber(12);
				break;					
			case 4: 
				cells[row][col].setNumber(1);
				
				break;
			case 5:
				cells[row][col].setNumber(9);
				break;
			case 6:
				cells[row][col].setNumber(5);
				break;
			case 7:	
				cells[row][col].setNumber(13);
				break;
			case 8:
				cells[row][col].setNumber(2);
			
				break;
			case 9:
				cells[row][col].setNumber(10);
				
				break;
			case 10:
				cells[row][col].setNumber(6);
				
				break;
			case 11:
				cells[row][col].setNumber(14);			
				
				break;
			case 12: 
				cells[row][col].setNumber(3);
				
				break;
			case 13:
				cells[row][col].setNumber(11);
				
				break;
			case 14:
				cells[row][col].setNumber(7);
				break;
		}//switch ends..
		//source cells
		switch(cells[row][col].getNumber()){
			// The same turn for source codes (64→57 is 14→7). The two switches cover disjoint
			// values, so one call turns a cell exactly once.
			case 64:
				cells[row][col].setNumber(57);
				break;
			case 57:
				cells[row][col].setNumber(63);
				break;
			case 61:
				cells[row][col].setNumber(64);
				break;
			case 58:
				cells[row][col].setNumber(52);
				break;
			case 52:
				cells[row][col].setNumber(54);
				break;
			case 54:
				cells[row][col].setNumber(51);
				break;
			case 51:
				cells[row][col].setNumber(58);
				break;
			case 59:
				cells[row][col].setNumber(60);
				break;
			case 60:
				cells[row][col].setNumber(56);
				break;
			case 56:
				cells[row][col].setNumber(55);
				break;
			case 55:
				cells[row][col].setNumber(59);
				break;
			case 62:
				cells[row][col].setNumber(53);
				break;
			case 53:
				cells[row][col].setNumber(62);
				break;
			case 63:
				cells[row][col].setNumber(61);
				break;
			
		}//switch ends...		
	}//method endsss..

	private void generate(){
		initGrid();
		
		// This first draw only sets where carving starts.
		sourceRow = random.nextInt(cells.length);
		sourceCol = random.nextInt(cells[0].length);
		//Carve the paths starting from a random cell.		
		carvePath(sourceRow,sourceCol);

		for(int i=0;i<cells.length;i++)	
			for(int j=0;j<cells[0].length;j++){
				// The group keeps each cell's solved mask, taken before generateSolution scrambles
				// the numbers.
				cells[i][j].setGroup(cells[i][j].getNumber());
			}		
		
		// The source is drawn again here, so it need not be the cell carving started from, but it
		// is drawn until it lands on a carved cell: an empty one would leave every bulb dark.
		do {
			sourceRow = random.nextInt(cells.length);
			sourceCol = random.nextInt(cells[0].length);		
		} while(cells[sourceRow][sourceCol].getNumber()==0);
		this.generateSolution(sourceRow,sourceCol);
		//count the cells that have a single connection
		collectConnectedCells();
		}//generate...


	private void carvePath(int row,int col)
	{
		// rand only picks the order in which the four neighbours are tried; each branch links
		// every in-bounds neighbour still unvisited when its turn comes.
		int rand=random.nextInt(4);
		
		// Marked on entry, so a neighbour already reached through a deeper call is skipped here.
		visited[row][col]=true;

		if(rand==0 && steps<5){//generate to down.				
				steps++;	
					if (inBounds(row - 1, false) && !visited[row - 1][col]) {
						// The neighbour, still 0 because it is unvisited, gets only the bit
						// pointing back, and this cell ORs in the matching bit, so every link is
						// set on both sides.
						setCellBits(row - 1, col, 2);
						cells[row][col].setNumber(cells[row][col].
								getNumber() | 1);
						carvePath(row - 1, col);
					}					
					if (inBounds(col + 1, true) && !visited[row][col + 1]) {
						setCellBits(row, col+1, 4);
						cells[row][col].setNumber(cells[row][col].
								getNumber() | 8);
						carvePath(row, col+1);
					}					
					if (inBounds(col - 1, true) && !visited[row][col-1]) {
						setCellBits(row,col-1, 8);
						cells[row][col].setNumber(cells[row][col].
								getNumber() | 4);
						carvePath(row, col - 1);
					}					
					if (inBounds(row + 1, false) && !visited[row + 1][col ]){
						setCellBits(row+1, col, 1);
						cells[row][col].setNumber(cells[row][col].
								getNumber() | 2);
						carvePath(row + 1, col);
					}
		}
		else if(rand==1 && steps<5){//generate to top
				steps++;
		
					if (inBounds(row + 1, false) && !visited[row + 1][col]){
						setCellBits(row+1, col, 1);
						cells[row][col].setNumber(cells[row][col].
								getNumber() | 2);
						carvePath(row + 1, col);
					}
					
					if (inBounds(row - 1, false) && !visited[row - 1][col]) {
						setCellBits(row - 1, col, 2);
						cells[row][col].setNumber(cells[row][col].
								getNumber() | 1);
						carvePath(row - 1, col);
					}
					
					if (inBounds(col + 1, true) && !visited[row][col + 1]) {
						setCellBits(row, col+1, 4);
						cells[row][col].setNumber(cells[row][col].
								getNumber() | 8);
						carvePath(row, col+1);
					}
				
					if (inBounds(col - 1, true) && !visited[row][col-1]) {
						setCellBits(row,col-1, 8);
						cells[row][col].setNumber(cells[row][col].
								getNumber() | 4);
						carvePath(row, col - 1);
					}		
		}//elseif							

		else if(rand==2 && steps<5){//generate to right				
			steps++;
				if (inBounds(col + 1, true) && !visited[row][col + 1]) {
					setCellBits(row, col+1, 4);
					cells[row][col].setNumber(cells[row][col].
							getNumber() | 8);
					carvePath(row, col+1);
				}
				
				if (inBounds(row - 1, false) && !visited[row - 1][col]) {
					setCellBits(row - 1, col, 2);
					cells[row][col].setNumber(cells[row][col].
							getNumber() | 1);
					carvePath(row - 1, col);
				}
				
				if (inBounds(col - 1, true) && !visited[row][col-1]) {
					setCellBits(row,col-1, 8);
					cells[row][col].setNumber(cells[row][col].
							getNumber() | 4);
					carvePath(row, col - 1);
				}				
							
				if (inBounds(row + 1, false) && !visited[row + 1][col ]){
					setCellBits(row+1, col, 1);
					cells[row][col].setNumber(cells[row][col].
							getNumber() | 2);
					carvePath(row + 1, col);
				}
		}//eif		
		
		else if(rand==3 && steps<5){//generate to left
				steps++;
				if (inBounds(col - 1, true) && !visited[row][col-1]) {
					setCellBits(row,col-1, 8);
					cells[row][col].setNumber(cells[row][col].
							getNumber() | 4);
					carvePath(row, col - 1);
				}
				if (inBounds(row - 1, false) && !visited[row - 1][col]) {
					setCellBits(row - 1, col, 2);
					cells[row][col].setNumber(cells[row][col].
							getNumber() | 1);
					carvePath(row - 1, col);
				}
				if (inBounds(col + 1, true) && !visited[row][col + 1]) {
					setCellBits(row, col+1, 4);
					cells[row][col].setNumber(cells[row][col].
							getNumber() | 8);
					carvePath(row, col+1);
				}
				if (inBounds(row + 1, false) && !visited[row + 1][col]){
					setCellBits(row+1, col, 1);
					cells[row][col].setNumber(cells[row][col].
							getNumber() | 2);
					carvePath(row + 1, col);
				}	
			}	

		// A call entered with steps at 5 links nothing onward, leaving its cell a single-link tip,
		// and zeroes the counter so the caller's remaining neighbours start a fresh run.
		if (steps >= 5)
			steps = 0;			
	}

	private void initGrid()
	{
		cells=new Bulb[rows][cols];
		visited=new boolean[rows][cols];
		
		for(int i=0;i<rows;i++)
			for(int j=0;j<cols;j++){
				cells[i][j]=new Bulb();
				cells[i][j].setNumber(0);
				visited[i][j]=false;
			}	
	}//method ends..

	private boolean inBounds(int cell, boolean isCol) {// tells if a cell is inside the grid
		// A row index is checked against cells.length and a column against cells[0].length; -1 and
		// the size are the first values rejected.
		if (!isCol) {
			if (cell <= -1 || cell >= cells.length)
				return false;
			else
				return true;
		} else {
			if (cell <= -1 || cell >= cells[0].length)
				return false;
			else
				return true;
		}
	}
	
	
	public void setMoveLimit(int j) {
		this.moveLimit = j;
	}
	
	public void setTimeLimit(int i) {
		this.timeLimit = i;
	}	

	@Override
	public boolean isActive() {
		// Always active; isBlocked never blocks and accepts takes every event.
		return true;
	}

	@Override
	protected void handleEvent(GameEvent evt) {
		int row,col;			
		// setLitCount sends this marker once every single-link cell is lit; here it only sets
		// solved.
		if(evt instanceof BulbMarker){
			   this.solved=true;
		}
		else if(evt instanceof MoveStartEvent){
				MoveStartEvent ev=(MoveStartEvent)evt;
				// A MoveStartEvent raises pendingCount by one and turns the cell it names.
				pendingCount++;
			    row=ev.getRow();
		        col=ev.getColumn();		        	
				this.rotateCell(row,col);
		}
		else{
			// Any other event is handled as a GridPosition: an enabled one changes nothing here, a
			// disabled one lowers pendingCount and turns its cell.
			GridPosition ev=(GridPosition)evt;
			if(ev.isEnabled())
				return;
			else{
				this.pendingCount--;
				row=ev.getRow();
				col=ev.getColumn();		        	
				this.rotateCell(row,col);
			}
		}		
	}
	
	@Override
	public Transition getTransition() {
		return null;
	}

	@Override
	protected boolean isComplete(GameEvent evt) {
	
		// Checked in order: solved wins, then a MoveStartEvent only compares litCount with
		// connectedCount.
		if(this.solved==true){
		
			return true;
		}
		else if(evt instanceof MoveStartEvent){
			return (this.litCount==this.connectedCount);		
		}
		 else{
			// For a GridPosition, being enabled or pendingCount at 0 or below ends the game and
			// sets over, which isOver reports; otherwise the lit comparison decides.
			GridPosition ev=(GridPosition)evt;
	    	if(ev.isEnabled()==true){
			this.over=true;
	    	return true;
		   }
		 
		 if(this.pendingCount<=0){
			this.over=true;
	    	return true;
		 }	
		}
		return (this.litCount==this.connectedCount);
	}

	@Override
	protected boolean isBlocked(GameEvent evt) {
		return false;
	}

	@Override
	protected boolean accepts(GameEvent evt) {
		return true;
	}

	@Override
	protected void onExit() {		
	}


	/**
	 * Returns the grid itself, so a caller's changes show on the board.
	 */
	public Bulb[][] getCells() {
		return this.cells;
	}
	
	public Vector getConnectedCells() {
		return this.connectedCells;
	}

	public int getCols() {
		return this.cols;
	}


	public int getPendingCount() {
		return this.pendingCount;
	}

	public int getDifficulty() {
		return this.difficulty;
	}
	
	
	public int getSourceRow()
	{
		return this.sourceRow;
	}	

	public int getSourceCol()
	{
		
		return this.sourceCol;
	}	
		
	
	public int getMoveLimit(){
		return this.moveLimit;
	}
	
	public int getTimeLimit(){
		return this.timeLimit;
	}		

   public int getRows() {
	
	return this.rows;
  }
   
   
	public boolean isOver(){
		return this.over;	
	}

	public void setLitCount(int i){
		this.litCount=i;
		// Equality here hands a BulbMarker to the GameManager singleton; with no single-link
		// cells, passing 0 already matches.
		if(this.litCount==this.connectedCount){
				BulbMarker bulb=new BulbMarker();
				GameManager gamemgr=GameManager.getInstance();
				gamemgr.applyMove(bulb);
		}
	}



	public void setPendingCount(int pendingCount) {
		this.pendingCount=pendingCount;
	}

	public void setDifficulty(int difficulty) {
	   this.difficulty=difficulty;
	}
}//class ends
