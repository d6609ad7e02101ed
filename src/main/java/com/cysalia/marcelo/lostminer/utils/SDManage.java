package com.cysalia.marcelo.lostminer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.cysalia.marcelo.lostminer.chunk.AllChunks;
import com.cysalia.marcelo.lostminer.chunk.MatrixChunk;
import com.cysalia.marcelo.lostminer.chunk.MatrixChunkFuncs;
import com.cysalia.marcelo.lostminer.chunk.TerrainGenerator;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.game.ManageChunks;
import com.cysalia.marcelo.lostminer.game.ManageEnergia;
import com.cysalia.marcelo.lostminer.game.ManageInventario;
import com.cysalia.marcelo.lostminer.game.ManejaXP;
import com.cysalia.marcelo.lostminer.game.ObjetoPlayer;
import com.cysalia.marcelo.lostminer.globalvalues.AchievementItem;
import com.cysalia.marcelo.lostminer.globalvalues.Achievements;
import com.cysalia.marcelo.lostminer.globalvalues.ChunkValues;
import com.cysalia.marcelo.lostminer.itens.Bau;
import com.cysalia.marcelo.lostminer.itens.BauManager;
import com.cysalia.marcelo.lostminer.itens.CraftTable;
import com.cysalia.marcelo.lostminer.itens.Forno;
import com.cysalia.marcelo.lostminer.itens.FornoManager;
import com.cysalia.marcelo.lostminer.itens.Inventory;
import com.cysalia.marcelo.lostminer.menus.MenuZoomOut;
import com.cysalia.marcelo.lostminer.menus.UsualGui;
import com.cysalia.marcelo.lostminer.mobs.MyMobsList;
import com.cysalia.marcelo.lostminer.mobs.MyMobsNode;
import com.cysalia.marcelo.lostminer.mobs.SpawnerMobsVolatil;
import com.cysalia.marcelo.lostminer.mobs.actions.ActionCreator;
import com.cysalia.marcelo.lostminer.mobs.actions.QuestBase;
import com.cysalia.marcelo.lostminer.mobs.actions.TraderInvent;
import com.cysalia.marcelo.lostminer.multiplayer.MultiPlayer;
import com.cysalia.marcelo.lostminer.playservices.OtherStuff;
import com.cysalia.marcelo.lostminer.plus.Base64;
import com.cysalia.marcelo.lostminer.plus.Base64DecoderException;
import com.cysalia.marcelo.lostminer.plusToo.Device;
import com.cysalia.marcelo.lostminer.plusToo.Integrity;
import com.cysalia.marcelo.lostminer.plusToo.Processo;
import com.threed.jpct.SimpleVector;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;
import java.util.Vector;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SealedObject;
import javax.crypto.SecretKey;

public class SDManage {
	
	/**
	 * Cached storage root shared by getExternalDir and getExternalDirLegacy; whichever of them
	 * runs first fixes the value, and later calls of either return it without checking storage
	 * again.
	 */
	private static String externaldir;
	/**
	 * Worlds folder, the storage root plus "/worlds/"; it is assigned only in init's else branch,
	 * and getDir, getWorldDir, getWorldData and the world create methods all build paths from it.
	 */
	private static String gl_dir;
	//world.dat de cada diretorio de mundo
	//linha1: versao (v1)
	//linha2: nome da fase
	//linha3: quando foi criado, timestamp yyyyMMddHHmmss
	//linha4: ultima vez que foi jogado, timestamp yyyyMMddHHmmss = lastdata de worldDesc
	//linha5: seed string
	//linha6: seed long
	//linha7 a linha 15: flags V/F para mostrar ou nao avisos, criativo e zoom
	//linha16: segundos de jogo
	//linha17: percentual de achievements
	private static final String worlddata = "world.dat";
	
	//data01.dat BasicInfoToSave0
	//posicao, spawn, seeds, ciclo do dia, valores dos chunks
	
	//data02.dat BasicInfoToSave
	//inventario, craft, energia, gui, quest, bussola, montaria
	
	private static final String basicdat = "data01.dat";
	/**
	 * Whether this serialized player record exists in the world folder is what jahTemDados uses to
	 * tell a world that has been saved from a fresh one.
	 */
	private static final String inventory = "data02.dat";
	private static final String achievements = "data11.dat";
	
	/**
	 * These world-wide files and objs_paup_new are written by saveBasicDados only when
	 * MultiPlayer.HostOrSolo() holds, and are read back by loadWorldDats.
	 */
	public static final String dps = "data05.dat";
	public static final String baus = "data04.dat";
	public static final String spawnerLocais = "data10.dat";
	
	public static final String fornos = "data03.dat";
	
	/**
	 * If this file is absent on load, loadWorldDats takes the legacy path that reads the four
	 * files below.
	 */
	public static final String objs_paup_new = "data06.dat"; //objetos pauparaveis
	
	//legado: carregados e apagados quando ainda nao existe objs_paup_new
	private static final String teleportes2 = "data09.dat";
	/**
	 * Each of these is deleted right after loadWorldDats has read it.
	 */
	private static final String teleportes = "data07.dat";
	private static final String placas = "data08.dat";	
	private static final String latexes = "data12.dat";
	
	
	/**
	 * The current* fields hold the header of the open world's world.dat; playWorldDir or a create
	 * method sets them, and saveCurrentWorldDats writes them back with a fresh last-played
	 * timestamp.
	 */
	private static String currentv;
	public static String currentnomefase;
	private static String currentfirst;
	public static String currentseed;
	public static String currentmyseed;
	
	/**
	 * Folder name of the open world, relative to gl_dir; getDir and getWorldDir use it, so it must
	 * be set before any world file is saved or loaded.
	 */
	public static String worlddir = "";

	
	/**
	 * One monitor per chunk group file, indexed by group number. The array length comes from
	 * ChunkValues.QUANTOSCHUNKDISK when the class loads. The entries stay null until init fills
	 * them, so synchronizing on a group before init throws.
	 */
	public static Object[] locks = new Object[ChunkValues.QUANTOSCHUNKDISK];

	/**
	 * Written as the first line of world.dat and into both serialized records; loadBasicDados
	 * reads the stored value back but does not reject a record that carries a different one.
	 */
	private static final String version = "v1";
	
	/**
	 * Retry count for failed chunk-group writes, shared by every group; saveGrupoChunkInterno
	 * raises it before each retry, stops retrying once it reaches 2, and sets it back to 0 after a
	 * write succeeds.
	 */
	public static volatile int tries = 0; 
	
	/**
	 * True exactly for world.dat, data01.dat, data02.dat and data11.dat, the header and the
	 * per-player records, and false for the world-wide files and the chunk files.
	 */
	public static boolean hasPlayerDat(String dat){
		return worlddata.equals(dat) || basicdat.equals(dat) || inventory.equals(dat) || achievements.equals(dat);
	}
	
	/**
	 * Prepares the class: fills the lock array, runs the Logger and Integrity checks, and, unless
	 * the two version codes are equal, creates the worlds folder and removes a legacy sounds
	 * folder.
	 */
	public static void init(Activity atv, Context contexto, int firstversioncode, int currentversion, Processo processo){
		// Locks are created before anything else so that chunk loading and saving can synchronize
		// on them whichever branch follows.
		for (int j = 0; j < ChunkValues.QUANTOSCHUNKDISK; j++) {
			locks[j] = new Object();
		}
		
		
		if (Logger.isDebugging(contexto)){
			Logger.quit(contexto);
		}
		if (Integrity.process2(atv)){
			Logger.quit(contexto);
		}
		
		// When firstversioncode equals currentversion only processo.sendToMarket runs; gl_dir is
		// not assigned in this branch.
		if (firstversioncode == currentversion){
			processo.sendToMarket();
		}
		else{
			
			// Calling getExternalDir here fixes the storage root, including any migration it
			// performs, unless getExternalDir or getExternalDirLegacy already ran.
			gl_dir = getExternalDir(contexto) + "/worlds/";
			File gl_dirV = new File(getGlobalDir());
			if (!gl_dirV.exists()){
				gl_dirV.mkdirs();
			}
			// A sounds folder under the storage root is treated as legacy data and removed with
			// all its contents.
			File soundsdir = new File(getExternalDir(contexto) + "/sounds");
			if (soundsdir.exists()){
				System.out.println("legacy, deletando sons");
				deleteRecursive(soundsdir);
			}
		}
	}
	
	
	/**
	 * Older way to choose the root, with no saved preference and no migration: the app-specific
	 * external files folder when storage is mounted and that folder is available, otherwise a
	 * subfolder of the internal files folder. It shares the externaldir cache with getExternalDir.
	 */
	public static String getExternalDirLegacy(Context contexto){
		if (externaldir == null){
		boolean mExternalStorageAvailable = false;
		String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state)) {
		    // Can read and write the media
		    mExternalStorageAvailable = true;
		} else {
		    mExternalStorageAvailable = false;
		}
		if (mExternalStorageAvailable){
			File dir = contexto.getExternalFilesDir(null);
			if (dir != null)
				externaldir = dir.getAbsolutePath();
			else
				externaldir = null;
			
		}
		if (externaldir == null){
			//interno
	        System.out.println("using internal dir! SD not mounted or error");
	        externaldir = contexto.getFilesDir().getAbsolutePath() + "/sampledev/LostMiner";
		}
		}
		return externaldir;
	}
	
	/**
	 * Picks the storage root once and caches it in externaldir. The internal candidate is the
	 * files folder, or an older subfolder of it when that subfolder already holds files. The
	 * external candidate is the app-specific external files folder when storage is mounted. The
	 * choice weighs the saved "usingInternal" preference against free space, may move all data
	 * between the two, and saves the result as the new preference.
	 */
	public static String getExternalDir(Context contexto){
		if (externaldir == null){
			//escolha final: 1 interno, 0 externo, -1 ainda nao decidido
			int option = -1;
			//preferencia salva: 1 interno, 0 externo, -1 nenhuma
			int preferencia = MRenderer.preferences.getInt("usingInternal", -1);
			
			String interno = contexto.getFilesDir().getAbsolutePath();
	        String interno_old = contexto.getFilesDir().getAbsolutePath() + "/sampledev/LostMiner";

	        //usa o diretorio interno antigo se ele tiver arquivos
	        File interno_oldf = new File(interno_old);
	        // Keeping the old internal subfolder when it is non-empty lets worlds saved there stay
	        // in use; an empty or missing one falls back to the plain files folder.
	        if (interno_oldf.exists()){
	        	String oldlist[] = interno_oldf.list();
	        	if (oldlist != null){
	        		if (oldlist.length > 0){
	        			interno = interno_old;
	        		}
	        	}
	        }

	        String externo = null;
	        
			boolean mExternalStorageAvailable = false;
			String state = Environment.getExternalStorageState();

			if (Environment.MEDIA_MOUNTED.equals(state)) {
			    // Can read and write the media
			    mExternalStorageAvailable = true;
			} else {
			    mExternalStorageAvailable = false;
			}
			if (mExternalStorageAvailable){
				File dir = contexto.getExternalFilesDir(null);
				if (dir != null){
					externo = dir.getAbsolutePath();
					
				}
				else
					externo = null;
				
			}
			// With no usable external folder, internal storage is used and remembered as
			// preference 1, with no free-space check and no migration.
			if (externo == null){
				//sem externo, usa interno
				
				//salva preferencia
				SharedPreferences.Editor edit = MRenderer.preferences.edit();
				edit.putInt("usingInternal", 1);
				edit.commit();

				externaldir = interno;
				System.out.println("using internal dir!");
				
				System.out.println("using:" + externaldir);
				return externaldir;
			}
			else{
				
				//preferencia interna: mantem se ainda tem mais de 250MB livres
				if (preferencia == 1){
					long mytotal = 0;
					File dir = contexto.getFilesDir();
					if (dir != null){
						mytotal = dir.getFreeSpace();
					}
					mytotal /= (1024*1024);
					if (mytotal > 250){
						option = 1;
					}
					
				}
				//preferencia externa: mantem se ainda tem mais de 250MB livres
				if (preferencia == 0){
					long mytotal = 0;
					
					String state2 = Environment.getExternalStorageState();

					if (Environment.MEDIA_MOUNTED.equals(state2)) {
					    // Can read and write the media
						File dir = contexto.getExternalFilesDir(null);
						if (dir != null){
							mytotal = dir.getFreeSpace();
						}
						mytotal /= (1024*1024);

					}
					
					if (mytotal > 250){
						option = 0;
					}
				}
				
				//sem preferencia salva, os dados sao tratados como externos
				if (preferencia == -1){
					preferencia = 0;
				}
				
				// Fallback when no preference was kept: internal storage wins with more than 1000
				// MiB free, then external with more than 1000 MiB, else whichever has more free
				// space, with a tie going to external. For example, 800 MiB internal and 5000 MiB
				// external gives option 0; 800 and 600 gives option 1.
				if (option == -1){
					//1rst choice prefers > 1gb free space
					long internal_total = 0;
					long external_total = 0;
					{
						File dir = contexto.getFilesDir();
						if (dir != null){
							internal_total = dir.getFreeSpace();
						}
						internal_total /= (1024*1024);
					}
					{
						
						String state2 = Environment.getExternalStorageState();

						if (Environment.MEDIA_MOUNTED.equals(state2)) {
						    // Can read and write the media
							File dir = contexto.getExternalFilesDir(null);
							if (dir != null){
								external_total = dir.getFreeSpace();
							}
							external_total /= (1024*1024);

						}
					}
					
					if (internal_total > 1000) option = 1;
					else if (external_total > 1000) option = 0;
					
					if (option == -1){
						//choose storage with more free space
						if (internal_total > external_total) option = 1;
						else option = 0;
					}
				}
				
					//from internal to external
					if (option == 0){
						if (preferencia == 1){
							//try copy to destination. if fail, keep using internal
							boolean ok = moveInternoToExterno(contexto);
							if (!ok){
								option = 1;
							}
						}
					}
					
					
					//from external to internal
					if (option == 1){
						if (preferencia == 0){
							//try copy to destination. if fail, keep using external
							boolean ok = moveExternoToInterno(contexto);
							if (!ok){
								option = 0;
							}
						}
					}
					
					
					
					// The final option is saved, so the next start keeps it as long as the 250 MiB
					// rule holds.
					if (option == 0){
					
						//salva preferencia
						SharedPreferences.Editor edit = MRenderer.preferences.edit();
						edit.putInt("usingInternal", 0);
						edit.commit();
	
						externaldir = externo; //usa externo
						System.out.println("using external dir!");
						
					}
					if (option == 1){
						//salva preferencia
						SharedPreferences.Editor edit = MRenderer.preferences.edit();
						edit.putInt("usingInternal", 1);
						edit.commit();
	
						externaldir = interno; //usa interno
						System.out.println("using internal dir!");
					}
					System.out.println("using:" + externaldir);
				}
					
				}
		return externaldir;
		}

	/**
	 * Copies from the external files folder into the internal files folder itself, not into the
	 * older internal subfolder; returns false when external storage is unavailable.
	 */
	private static boolean moveExternoToInterno(Context contexto) {
		System.out.println("moveExternoToInterno");

		String interno = contexto.getFilesDir().getAbsolutePath();
		
		String externo = null;
		
		boolean mExternalStorageAvailable = false;
		String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state)) {
		    // Can read and write the media
		    mExternalStorageAvailable = true;
		} else {
		    mExternalStorageAvailable = false;
		}
		if (mExternalStorageAvailable){
			File dir = contexto.getExternalFilesDir(null);
			if (dir != null){
				externo = dir.getAbsolutePath();
				
			}
			else
				externo = null;
			
		}
		
		return moveFromTo(contexto, externo, interno);
	}


	/**
	 * Mirror of moveExternoToInterno, copying from the internal files folder to the external one.
	 */
	private static boolean moveInternoToExterno(Context contexto) {
		System.out.println("moveInternoToExterno");

		String interno = contexto.getFilesDir().getAbsolutePath();
		
		String externo = null;
		
		boolean mExternalStorageAvailable = false;
		String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state)) {
		    // Can read and write the media
		    mExternalStorageAvailable = true;
		} else {
		    mExternalStorageAvailable = false;
		}
		if (mExternalStorageAvailable){
			File dir = contexto.getExternalFilesDir(null);
			if (dir != null){
				externo = dir.getAbsolutePath();
				
			}
			else
				externo = null;
			
		}
		
		return moveFromTo(contexto, interno, externo);
	}


	/**
	 * Copies the whole source folder into the destination and then deletes the source. Returns
	 * false when either path is null, when the source lists no entries or does not exist, or when
	 * the copy throws IOException. Returns true only after the copy has finished.
	 */
	private static boolean moveFromTo(Context contexto, String int_or_ext,
			String ext_or_int) {
		boolean moved = false;
		//copyfrom
		//	deletefrom
		if (int_or_ext == null || ext_or_int == null){
			return moved;
		}
		else {
		File entradaF = new File(int_or_ext);
		
		String entradaArray[] = entradaF.list();
		//não vazio
		moved = entradaArray != null && entradaArray.length != 0;
		
		
		//existe
		moved &= entradaF.exists();
		if (moved){
	        System.out.println("moving files from:" + int_or_ext + " to:" + ext_or_int);
			try {
				
				File entrada = new File(int_or_ext);
				File saida = new File(ext_or_int);
				// Deletion happens only after the copy returns, so an IOException during copying
				// leaves the source in place for the caller to keep using.
				copyDirectoryOneLocationToAnotherLocation(entrada, saida);
				//delete fromA
				deleteRecursive(entrada);
			} catch (IOException e) {
				e.printStackTrace();
				//copia incompleta: continua usando a origem
				moved = false;
			}
		}
	}
		return moved;
	}

	/**
	 * Recursively mirrors a file tree: folders are created at the target as needed, and each file
	 * is copied byte for byte, overwriting a target file of the same name.
	 */
	private static void copyDirectoryOneLocationToAnotherLocation(File sourceLocation ,File targetLocation)
	        throws IOException {


	    if (sourceLocation.isDirectory()) {
	        if (!targetLocation.exists()) {
	            targetLocation.mkdir();
	        }

	        String[] children = sourceLocation.list();
	        File[] fileList = sourceLocation.listFiles();
	        // A folder that cannot be listed is skipped without failing the copy.
	        if (fileList == null) return;
	             
	        for (int i=0; i<fileList.length; i++) {

	            copyDirectoryOneLocationToAnotherLocation(new File(sourceLocation, children[i]),
	                    new File(targetLocation, children[i]));
	        }
	    } else {

	        InputStream in = new FileInputStream(sourceLocation);
	        OutputStream out = null;
	        try {
	            out = new FileOutputStream(targetLocation);

	            // Copy the bits from instream to outstream
	            byte[] buf = new byte[1024];
	            int len;
	            // Copies in 1 KiB chunks until read reports end of stream.
	            while ((len = in.read(buf)) > 0) {
	                out.write(buf, 0, len);
	            }
	        } finally {
	            // The nested finally closes the output even when closing the input throws.
	            try {
	                in.close();
	            } finally {
	                if (out != null) out.close();
	            }
	        }

	    }
	}
	
	   /**
	    * Deletes depth-first, children before their folder, because File.delete fails on a
	    * non-empty folder.
	    */
	   private static void deleteRecursive(File fileOrDirectory) {
	        if (fileOrDirectory.isDirectory())
	            for (File child : fileOrDirectory.listFiles())
	                deleteRecursive(child);

	        fileOrDirectory.delete();
	    }


	/**
	 * Copies an asset to targetPath only if no file is there yet, creating missing parent folders.
	 * Returns true only when it copied; an existing target, a missing asset or any other exception
	 * gives false.
	 */
	public static boolean copyFileFromAssets(Context context, String fileName, String targetPath){
	    InputStream input = null;
	    OutputStream output = null;
	    boolean ret = false;
	    try {
	        File targetFile = new File(targetPath);

	        // only copies when the file doesn't exist yet
	        boolean needsCopy = false;
	        if(!targetFile.exists()) {
	            // The parent folder is everything before the last separator; a targetPath with no
	            // separator makes substring throw, which is caught and yields false.
	            String dirName = targetPath.substring(0, targetPath.lastIndexOf(File.separator));
	            File dir = new File(dirName);
	            
	            // if target path didn't exist create it, there may be nested dir(s) also
	            if(!dir.exists()) {
	                dir.mkdirs();
	            }
	            needsCopy = true;
	        }

	        if(needsCopy) {
	            input = context.getAssets().open(fileName);
	            output = new FileOutputStream(targetFile);

	            byte[] buffer = new byte[1024];
	            int length;
	            while ((length = input.read(buffer, 0, 1024)) != -1) {
	                output.write(buffer, 0, length);
	            }

	            ret = true;
	        }
	    }
	    catch (Exception e) {
	        e.printStackTrace();
	    }
	    finally {
	        if(input != null) {
	            try {
	                input.close();
	            }
	            catch (IOException e) {
	            }
	        }
	        if(output != null) {
	            try {
	                output.close();
	            }
	            catch (IOException e) {
	            }
	        }
	    }
	    return ret;
	}

	 /**
	  * Saves the bitmap as a PNG in a screenshots folder under the shared Pictures folder and
	  * passes the file to OtherStuff.share. Does nothing when external storage is not mounted;
	  * errors while writing are printed.
	  */
	 public static void shareImage(Bitmap bitmap, Activity mainActivity, Context contexto) {

		    FileOutputStream fileOutputStream = null;
		    //externo
		    String Fnam = null;
				boolean mExternalStorageAvailable = false;
				String state = Environment.getExternalStorageState();

				if (Environment.MEDIA_MOUNTED.equals(state)) {
				    // Can read and write the media
				    mExternalStorageAvailable = true;
				} 
				else {
				    mExternalStorageAvailable = false;
				}
				if (mExternalStorageAvailable){
					File dir = new File(Environment.getExternalStoragePublicDirectory(
		                       Environment.DIRECTORY_PICTURES),"screenshots");
					if (!dir.exists()) dir.mkdirs();
					
					
					
					Fnam = dir.getAbsolutePath();
					
				} 
		        
		        if (Fnam != null){
		        
		        // The name is fixed, so each share overwrites the previous screenshot.
		        File outputFile = new File(Fnam, "lostminer.png");
		        try {
		            fileOutputStream = new FileOutputStream(outputFile);
		            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
		            fileOutputStream.flush();
		            fileOutputStream.close();
		            // Readable by everyone so the receiving app can open the file.
		            outputFile.setReadable(true,false); //deixa legivel para outros apps

		            OtherStuff.share(mainActivity, outputFile);
		        } catch (Exception e) {
		            e.printStackTrace();
		        }

		        }
		    }


	
	/**
	 * Parses a world.dat flag: "V" is true, null (a line missing from a shorter file) is also
	 * true, and any other text, "F" included, is false.
	 */
	private static boolean getVF(String vf){
		if (vf == null) return true;
		if ("V".equals(vf)) return true;
		else
			return false;
	}
	
	/**
	 * True whenever the folder name contains an underscore. Names made by createAndSetUniqueDir
	 * use only digits, letters from alphabet, "s", "p" and a minus sign, so they never match.
	 */
	public static boolean isMultiplayerWorld(String diretorio){
		boolean retorno = false;
		if (diretorio.contains("_")) retorno = true;
		return retorno;
	}
	
	/**
	 * Unlike getVF(String), null here means false, so a world.dat lacking the creative line opens
	 * in normal mode.
	 */
	public static boolean isCreativo(String r){
		if (r == null) return false;
		if ("V".equals(r)) return true;
		else
			return false;
	}
	
	
	/**
	 * Rewrites the open world's world.dat from the current* fields and the live flags, putting the
	 * present time in the last-played line; an IOException is printed, not thrown.
	 */
	private static void saveCurrentWorldDats() {
        FileWriter fw_images = null;
        PrintWriter out_images = null;
        
      //salva something sobre o mundo
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        
        // Builds the world folder path from gl_dir and worlddir, so a world must be open.
        String dirimages = gl_dir + "/" + worlddir + "/";
        
        try {
			fw_images = new FileWriter(new File(dirimages + worlddata));
			out_images = new PrintWriter(new BufferedWriter(fw_images));
			
			out_images.println(currentv); //linha1 versao
			out_images.println(currentnomefase); //linha2 nome exibicao
			out_images.println(currentfirst); //linha3 data de criacao
			out_images.println(timestamp); //linha4 ultima vez jogado
			out_images.println(currentseed); //linha5 strangeseed
			out_images.println(currentmyseed); //linha6
			out_images.println(getVF(ManageChunks.showUpB));
			out_images.println(getVF(ManageChunks.showUpBBau));
			out_images.println(getVF(ManageChunks.showUpBForno));
			out_images.println(getVF(ManageChunks.showUpBCama));
            out_images.println(getVF(MRenderer.showtutflecha));
            out_images.println(getVF(ManageChunks.showUpBCabide));
            out_images.println(getVF(MRenderer.CRIATIVO));
            out_images.println(getVF(ManageChunks.showUpBMoldura));
            out_images.println(getVF(MenuZoomOut.exibezoom));
            out_images.println(MRenderer.segundos_de_jogo);
            out_images.println(Achievements.getPercentCompleted());
			out_images.close();
			fw_images.close();
        } catch (IOException e) {
			e.printStackTrace();
        }
		
	}
	
	/**
	 * A missing line gives -1; non-numeric text throws NumberFormatException.
	 */
	public static long getLong(String s){
		if (s == null) return -1;
		long n = Long.parseLong(s);
		return n;
	}

	/**
	 * For a new game, sets the per-world hint and zoom flags back to shown and the play time to 0;
	 * CRIATIVO is not touched here.
	 */
	public static void newGameResetValues(){
		ManageChunks.showUpB = true;
		ManageChunks.showUpBForno= true;
		ManageChunks.showUpBBau= true;
		ManageChunks.showUpBCama= true;
		MRenderer.showtutflecha= true;
		ManageChunks.showUpBCabide = true;
		ManageChunks.showUpBMoldura = true;
		MenuZoomOut.exibezoom = true;
		MenuZoomOut.moveuF = false;
		MRenderer.segundos_de_jogo = 0;
	}
	
	/**
	 * Opens an existing world: copies its header into the current* fields and the live flags, then
	 * rewrites world.dat at once so the last-played time reflects this opening. Must run before
	 * saves or loads, since it sets worlddir.
	 */
	public static void playWorldDir(worldDesc d){
		worlddir = d.dirname;
		currentv = d.v;
		currentnomefase = d.levelname;
		currentfirst = d.firstdata;
		currentseed = d.seed;
		currentmyseed = d.real_seed;
		
		ManageChunks.showUpB = getVF(d.showUpB);
		ManageChunks.showUpBForno = getVF(d.showUpBForno);
		ManageChunks.showUpBBau = getVF(d.showUpBBau);
		ManageChunks.showUpBCama = getVF(d.showUpBCama);
		MRenderer.showtutflecha = getVF(d.showTutFlecha);
		ManageChunks.showUpBCabide = getVF(d.showUpBCabide);
		MRenderer.CRIATIVO = isCreativo(d.ehcriativo);
		ManageChunks.showUpBMoldura = getVF(d.showUpBMoldura);
		MenuZoomOut.exibezoom = getVF(d.showZoomOut);
		MenuZoomOut.moveuF = false;
		// A world.dat without the seconds line yields -1 here.
		MRenderer.segundos_de_jogo = getLong(d.segundos_jogados);
		
		saveCurrentWorldDats();
	}
	

	//cria uma seed String aleatoria caso usuario nao dê nenhuma
	private static final String alphabet = "0123456789abcdefghijklmnopqrstuvxyz"; //35 caracteres
	/**
	 * Builds a string of length characters, each drawn uniformly from the 35 characters of
	 * alphabet; nextInt(35) gives indexes 0 to 34, covering the whole string.
	 */
	private static String randomSeed(int length){
		Random random = new Random();

		    StringBuilder builder = new StringBuilder(length);
		    for(int i=0; i< length; i++) {
		        builder.append(alphabet.charAt(random.nextInt(35)));
		    }
		    
		    return builder.toString();
	}
	
	/**
	 * Polynomial string hash in a long: starting from 1125899906842597, each character multiplies
	 * the value by 31 and adds its code, with overflow wrapping. For "a": 1125899906842597 * 31 +
	 * 97 = 34902897112120604.
	 */
	private static long hash(String s) {
        final int len = s.length();
        long h = 1125899906842597L;
        for (int i = 0; i < len; i++) {
            h = h * 31 + s.charAt(i);
        }
        return h;
    }


	/**
	 * Lower-cases first, so "ABC" and "abc" yield the same seed.
	 */
	private static long getSeed(String strSeed){
	 strSeed = strSeed.toLowerCase();
	 long seed = hash(strSeed);
	 return seed;
	}
	
	/**
	 * Sets up the folder for a multiplayer world under a given name, writes a fresh world.dat with
	 * the seed derived from strangeseed, and makes it the open world. When the folder already
	 * exists, nothing is written and worlddir and the current* fields keep their previous values.
	 */
	public static void multiplayerUniqueDir(String diretorio, String nometemporario, String strangeseed){
		
		String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		
		long seed = getSeed(strangeseed);
		
		//cria diretorio do mundo
        File namef = new File(gl_dir + "/" + diretorio + "/");
        // All writing and the switch to this world happen only inside this check, when the folder
        // is new.
        if (!namef.exists()){
			namef.mkdirs();

		String dirimages = gl_dir + "/" + diretorio + "/";
        FileWriter fw_images = null;
        PrintWriter out_images = null;
        try {
			fw_images = new FileWriter(new File(dirimages + worlddata));
			out_images = new PrintWriter(new BufferedWriter(fw_images));
			
			out_images.println(version); //linha1 versao
			out_images.println(nometemporario); //linha2 nome exibicao
			out_images.println(timestamp); //linha3 data hj
			out_images.println(timestamp); //linha4 data hj
			out_images.println(strangeseed); //linha5 strangeseed
			out_images.println(seed); //linha6
			out_images.println(getVF(ManageChunks.showUpB));
			out_images.println(getVF(ManageChunks.showUpBBau));
			out_images.println(getVF(ManageChunks.showUpBForno));
			out_images.println(getVF(ManageChunks.showUpBCama));
            out_images.println(getVF(MRenderer.showtutflecha));
            out_images.println(getVF(ManageChunks.showUpBCabide));
            out_images.println(getVF(MRenderer.CRIATIVO));
            out_images.println(getVF(true));
            out_images.println(getVF(ManageChunks.showUpBMoldura));
			out_images.close();
			fw_images.close();
        } catch (IOException e) {
			e.printStackTrace();
        }
		
		
		//setar
			worlddir = diretorio;
			currentv = version;
			currentnomefase = nometemporario;
			currentfirst = timestamp;
			currentseed = strangeseed;
			currentmyseed = String.valueOf(seed);
        }
	}
	
	/**
	 * Creates a new single-player world, opens it and returns the numeric seed. A null seed string
	 * is replaced by a random one. The folder name combines the creation time and the seed,
	 * extended until unused.
	 */
	public static long createAndSetUniqueDir(String nometemporario, String randomseed, boolean CRIATIVO){
		String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		
		if (randomseed == null){
			// toadd lies in 0..9 and nextInt(20)+2 in 2..21, so the random seed is 2 to 30
			// characters long; for example, toadd 4 and a nextInt result of 10 give 16.
			int toadd = (int) ((float) Math.random() * 10);
			Random  generator = new Random();
			int numberbetween2And20 = generator.nextInt(20) + 2 + toadd;
			if (numberbetween2And20 >= 32){
				numberbetween2And20 = 32;
			}
			
			randomseed = randomSeed(numberbetween2And20);
		}

		long seed = getSeed(randomseed);
		
		//cria diretorio do mundo
		String diretorio = timestamp + "s" + seed;
        // The name is the timestamp, then "s", then the seed; a seed of -42 gives the timestamp
        // followed by "s-42".
        File namef = new File(gl_dir + "/" + diretorio + "/");
        // A clash, such as two worlds from the same seed in the same second, gets "p" appended,
        // then one random alphabet character at a time until no folder of that name exists.
        if (namef.exists()){
        	//ja existe: acrescenta "p" e caracteres aleatorios ate achar nome livre
        	Random random = new Random();
        	diretorio += "p";
        	namef = new File(gl_dir + "/" + diretorio + "/");
        	while (namef.exists()){
        		//pede mais um nome
        		diretorio += alphabet.charAt(random.nextInt(35));
            	namef = new File(gl_dir + "/" + diretorio + "/");
        	}
        }
		// Creates the folder and any missing parents before world.dat is written into it.
		namef.mkdirs();

		String dirimages = gl_dir + "/" + diretorio + "/";
        FileWriter fw_images = null;
        PrintWriter out_images = null;
        try {
			fw_images = new FileWriter(new File(dirimages + worlddata));
			out_images = new PrintWriter(new BufferedWriter(fw_images));
			
			out_images.println(version); //linha1 versao
			out_images.println(nometemporario); //linha2 nome exibicao
			out_images.println(timestamp); //linha3 data hj
			out_images.println(timestamp); //linha4 data hj
			out_images.println(randomseed); //linha5 strangeseed
			out_images.println(seed); //linha6
			out_images.println(getVF(ManageChunks.showUpB));
			out_images.println(getVF(ManageChunks.showUpBBau));
			out_images.println(getVF(ManageChunks.showUpBForno));
			out_images.println(getVF(ManageChunks.showUpBCama));
            out_images.println(getVF(MRenderer.showtutflecha));
            out_images.println(getVF(ManageChunks.showUpBCabide));
            out_images.println(getVF(MRenderer.CRIATIVO));
            out_images.println(getVF(CRIATIVO));
            out_images.println(getVF(ManageChunks.showUpBMoldura));
			out_images.close();
			fw_images.close();
        } catch (IOException e) {
			e.printStackTrace();
        }
		
		
		//setar
			worlddir = diretorio;
			// Makes the new folder the open world; these current* values match what world.dat just
			// received in its first six lines.
			currentv = version;
			currentnomefase = nometemporario;
			currentfirst = timestamp;
			currentseed = randomseed;
			currentmyseed = String.valueOf(seed);
			
			return seed;
	}
	
	/**
	 * Month labels indexed 0 to 11; formatData turns the 1-based month of a timestamp into an
	 * index by subtracting 1.
	 */
	private static String[] months = {"Jan","Feb","Mar","Apr","May","June","July","Aug","Sept","Oct","Nov","Dec"};
	/**
	 * Turns a yyyyMMddHHmmss stamp into "Mon DD, YYYY HH:mm" text and drops the seconds. A month
	 * field of "03" parses to 3 and picks months[2], "Mar". A shorter string throws
	 * StringIndexOutOfBoundsException.
	 */
	public static String formatData(String data){
		//de yyyyMMddHHmmss
		
		String ano = data.substring(0,4);
		String mes = data.substring(4,6);
		String dia = data.substring(6,8);
		String hora = data.substring(8,10);
		String minuto = data.substring(10,12);
		int i_mes = Integer.valueOf(mes);
		return months[i_mes-1] + " " + dia + ", " + ano + " " + hora  + ":" + minuto;
	}
	
	
	/**
	 * Reads a world's world.dat line by line into a worldDesc used to list and open worlds.
	 * Returns null when the file is missing, has fewer than four lines, or reading fails.
	 */
	public static  worldDesc getWorldData(String diretoriodomundo){
		System.out.println(diretoriodomundo);
		// getGlobalDir already ends in "/", so the folder name is appended directly.
		String worlddatname = getGlobalDir() + diretoriodomundo + "/" + worlddata;
		File nameimagesf = new File(worlddatname);
        worldDesc wd = null;
        if (nameimagesf.exists()){
        	
        	FileReader fw_worlds = null;
        	BufferedReader out_worlds = null;
            try {
            	fw_worlds = new FileReader(nameimagesf);
            	out_worlds = new BufferedReader(fw_worlds);
            	wd = new worldDesc();
                try {
                    wd.dirname = diretoriodomundo;
                    wd.v = out_worlds.readLine(); //linha1 versao
                    wd.levelname = out_worlds.readLine(); //linha2 nome exibicao
                    wd.firstdata = out_worlds.readLine(); //linha3 data de criacao
                    String lastdata_orig = out_worlds.readLine(); //linha4 data da ultima vez jogado
                    // The fourth line is needed to build lastdata; a file cut off before it is
                    // reported and skipped.
                    if (lastdata_orig == null){
                    	System.out.println("!!!!!!!!!!!!! diretorio corrompido!");
                    	out_worlds.close();
                    	fw_worlds.close();
                    	return null;
                    }
                    wd.lastdata = formatData(lastdata_orig);	//linha4 formatada
                    // Lines after the fourth may be null in shorter files; when playWorldDir
                    // applies them, getVF, isCreativo and getLong turn those nulls into defaults.
                    wd.seed = out_worlds.readLine();
                    wd.real_seed = out_worlds.readLine();
                    wd.showUpB = out_worlds.readLine();
                    wd.showUpBBau = out_worlds.readLine();
                    wd.showUpBForno = out_worlds.readLine();
                    wd.showUpBCama = out_worlds.readLine();
                    wd.showTutFlecha = out_worlds.readLine();
                    wd.showUpBCabide = out_worlds.readLine();
                    wd.ehcriativo = out_worlds.readLine();
                    wd.showUpBMoldura = out_worlds.readLine();
                    wd.showZoomOut = out_worlds.readLine();
                    wd.segundos_jogados = out_worlds.readLine();
                    wd.percentchs = out_worlds.readLine();
					out_worlds.close();
					fw_worlds.close();
				} catch (IOException e) {
					e.printStackTrace();
					// A read error discards the partly filled result and returns null.
					wd = null;
					try {
						out_worlds.close();
					} catch (IOException e2) {
					}
				}
            	
            } catch (IOException e) {}
            
        	
        }
		return wd;

	}
	
	
	public static String getGlobalDir(){
		return gl_dir;
	}
	
	/**
	 * Path to a named file inside the open world's folder; every name passed to serializa and
	 * deserializa resolves through it.
	 */
	public static String getDir(String documento){
		return gl_dir + "/" + worlddir + "/" + documento;
	}
	
	public static String getWorldDir(){
		return gl_dir + "/" + worlddir + "/";
	}
	

	/**
	 * Deletes the world folder's direct entries and then the folder itself; returns true on every
	 * path.
	 */
	public static boolean deleteWorld(String diretorio)
	{
	    boolean deletou = true;
		File dir = new File(gl_dir + "/" + diretorio + "/");
	    if (dir.isDirectory()) 
	    {
	        String[] children = dir.list();
	        for (int i = 0; i < children.length; i++)
	        {
	            new File(dir, children[i]).delete();
	        }
	        dir.delete();
	    }
	    
	    return deletou;
	}
	
	/**
	 * Reads a file written as a SealedObject and unseals it with a DES cipher and the given key.
	 * Returns null when the file is missing or any decryption step fails; errors are printed.
	 */
	public static Object deserializaSeguro(String worlddir, SecretKey myDesKey){
		Object obj = null;
		Object objaux = deserializa(worlddir);
		if (objaux != null){
			SealedObject soj = (SealedObject) objaux;
			// create the cipher object
			Cipher myCipher = null;
			try {
				myCipher = Cipher.getInstance("DES");
			} catch (NoSuchAlgorithmException e1) {
				e1.printStackTrace();
			} catch (NoSuchPaddingException e1) {
				e1.printStackTrace();
			}
			
			// init the cipher and tell it that we're in decryption mode
			try {
				myCipher.init(Cipher.DECRYPT_MODE, myDesKey);
			} catch (InvalidKeyException e) {
				e.printStackTrace();
			}
			
			if (soj != null){
				// decrypt the object

				try {
					obj = soj.getObject(myCipher);
				} catch (IllegalBlockSizeException e) {
					e.printStackTrace();
				} catch (BadPaddingException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
		
		return obj;
		
	}
	
	/**
	 * Writes one object with Java serialization into the open world's folder under the given file
	 * name, replacing any earlier file; errors are printed, not thrown.
	 */
	public static void serializa(Object obj, String worlddir){
		FileOutputStream fout = null;
		ObjectOutputStream oos = null;
		try {
			fout = new FileOutputStream(getDir(worlddir));
			oos = new ObjectOutputStream(fout);
			oos.writeObject(obj);
		} catch (IOException ex) {
		  ex.printStackTrace();
		} finally {
		  try {
			  if (fout != null){
		    fout.close();
			  } 
			  if (oos != null){
		    oos.close();
			  }
		  } catch (IOException ex) {
		    ex.printStackTrace();
		  } 
		} 
	}

	/**
	 * Reads one serialized object back from the open world's folder. A missing file returns null
	 * quietly; a read or class error is printed and also gives null.
	 */
	public static Object deserializa(String worlddir){
		Object obj = null;
		FileInputStream fin = null;
		ObjectInputStream ois = null;
		try {
			fin = new FileInputStream(getDir(worlddir));
		} catch (FileNotFoundException ex) {
			return null;
		}
		try {
			ois = new ObjectInputStream(fin);
			obj = ois.readObject();
		} catch (ClassNotFoundException ex) {
		  ex.printStackTrace();
		} catch (IOException ex) {
		  ex.printStackTrace();
		} finally {
		  try {
		    fin.close();
		    if (ois != null){
		    	ois.close();
		    }
		  } catch (IOException ex) {
		    ex.printStackTrace();
		  } 
		}
		return obj;
	}
	
	/**
	 * Collects the world-level record: seeds, clock and day-cycle state, chunk-geometry constants,
	 * the furnace id counter, the player's position and facing, and the spawn point.
	 */
	private static BasicInfoToSave0 serializaBasic(ManageEnergia mf, ManageInventario mInv, ObjetoPlayer player, UsualGui mGui, Inventory inventario, CraftTable craft) {
		BasicInfoToSave0 wdbis = new BasicInfoToSave0();
		wdbis.v = version;
		
		wdbis.mySeed = MRenderer.mySeed;
		wdbis.ingameseconds = MRenderer.ingameseconds;
		wdbis.startmilis = MRenderer.startmilis;
		wdbis.startdate = MRenderer.startdate;
		wdbis.lastdate = MRenderer.lastdate;
		wdbis.segundo_atual  = DayCycle.segundo_atual;
		wdbis.dia_atual = DayCycle.dia_atual;
		wdbis.ano_atual = DayCycle.ano_atual;
		wdbis.tiques = DayCycle.tiques;
		wdbis.tiqueaux = DayCycle.tiqueaux;
		wdbis.JMAX = AllChunks.JMAX;
		
		wdbis.CHUNKPERGRUPO = ChunkValues.CHUNKPERGRUPO;
		wdbis.QUANTOSCHUNKDISK = ChunkValues.QUANTOSCHUNKDISK;
		wdbis.J_PER_GRUPOCHUNK = ChunkValues.J_PER_GRUPOCHUNK;
		wdbis.MCHUNKS = ChunkValues.MCHUNKS;
		wdbis.NCHUNKS= ChunkValues.NCHUNKS;
		wdbis.HCHUNKS = ChunkValues.HCHUNKS;
		wdbis.LADOCHUNKS = ChunkValues.LADOCHUNKS;
		wdbis.AIRCHUNKS = ChunkValues.AIRCHUNKS;
		wdbis.NIVELMAR = ChunkValues.NIVELMAR;
		
		wdbis.idGen = FornoManager.idGen;
		
		// The position comes from the player's jPCT centre; only x and y are kept, and
		// loadBasicDados sets z to a fixed value.
		SimpleVector dest = new SimpleVector();
		player.getCentrojPCT(dest);
		
		wdbis.x = dest.x;
		wdbis.y = dest.y;
		wdbis.qualdirecao = player.qualdirecao;
		wdbis.spawni = MRenderer.spawni;
		wdbis.spawnj = MRenderer.spawnj;
		
		return wdbis;
	}
	
    /**
     * Saves the whole game for the open world. Player data (inventory, crafting, armour, energy,
     * hotbar, XP, quest, compass, mount) goes to data02, achievements to data11 and the
     * world-level record to data01. The host or solo player also writes the world-wide files.
     * Returns without saving when player is null; world.dat is refreshed last.
     */
    public static void saveBasicDados(ManageEnergia mf, ManageInventario mInv, ObjetoPlayer player, UsualGui mGui, Inventory inventario, CraftTable craft){
    	if (player == null) return;
		
		//BASIC----------------------------------------------
		BasicInfoToSave wdbi = new BasicInfoToSave();
		wdbi.v = version;
		wdbi.thisPlayerDeviceId = Device.deviceId;
		// The world folder name is stored Base64-encoded so loadBasicDados can check that the
		// record belongs to this folder.
		byte[] worlddir_data = worlddir.getBytes();
		String worlddir_cript = "0";
		worlddir_cript = new String(Base64.encode(worlddir_data));
		wdbi.wdir = worlddir_cript;
		
		
		
        String cEncrip = "0";
        // Coins are kept as their text value, Base64-encoded; loadBasicDados decodes that text and
        // parses it as an int.
        byte[] cEncrip_data = MRenderer.coinsgui.getCoins().getBytes();
        cEncrip = new String(Base64.encode(cEncrip_data));
        wdbi.cEncrip = cEncrip;
		
		wdbi.pagina = inventario.pagina;
		wdbi.pagina_aux = inventario.pagina_aux;
		wdbi.quantidade = inventario.quantidade;
		wdbi.durabilidade = inventario.durabilidade;
		wdbi.book = inventario.book;
		
		wdbi.book_craft = craft.book;
		wdbi.pagina_craft = craft.pagina;
		
		wdbi.pagina_aux_craft = craft.pagina_aux;
		wdbi.quantidade_craft = craft.quantidade;
		wdbi.durabilidade_craft = craft.durabilidade;
		
		//armor save
		wdbi.armorPag = craft.armorPag;
		
		wdbi.pagina1Armor = craft.pagina1Armor;
		wdbi.durabilidade1Armor = craft.durabilidade1Armor;
		wdbi.quantidade1Armor = craft.quantidade1Armor;
		wdbi.pagina2Armor = craft.pagina2Armor;
		wdbi.durabilidade2Armor = craft.durabilidade2Armor;
		wdbi.quantidade2Armor = craft.quantidade2Armor;
		
		//energia
		wdbi.BARRA_CORACAO = mf.BARRA_CORACAO;
		wdbi.coracao_atual = mf.coracao_atual;
		wdbi.BARRA_FOME = mf.BARRA_FOME;
		wdbi.fome_atual = mf.fome_atual;
		wdbi.segF = mf.segF;
		wdbi.segE = mf.segE;
		wdbi.sat_atual = mf.sat_fomeatual;
		wdbi.folego = mf.bolha_atual;
		wdbi.naAgua = mf.naAgua;
		//gui
		wdbi.selected = mGui.selected;
		
		wdbi.book1 = mGui.book[0];
		wdbi.book2 = mGui.book[1];
		wdbi.book3 = mGui.book[2];
		wdbi.book4 = mGui.book[3];
		
		wdbi.is_block_box1 = mGui.is_block_box[0];
		wdbi.is_escada_box1 = mGui.is_escada_box[0];
		wdbi.item_box1 = mGui.item_box[0];
		wdbi.quant_box1 = mGui.quant_box[0];
		wdbi.durab_box1 = mGui.durab_box[0];
		
		
		wdbi.is_block_box2 = mGui.is_block_box[1];
		wdbi.is_escada_box2 = mGui.is_escada_box[1];
		wdbi.item_box2 = mGui.item_box[1];
		wdbi.quant_box2 = mGui.quant_box[1];
		wdbi.durab_box2 = mGui.durab_box[1];
		
		wdbi.is_block_box3 = mGui.is_block_box[2];
		wdbi.is_escada_box3 = mGui.is_escada_box[2];
		wdbi.item_box3 = mGui.item_box[2];
		wdbi.quant_box3 = mGui.quant_box[2];
		wdbi.durab_box3 = mGui.durab_box[2];
		
		wdbi.is_block_box4 = mGui.is_block_box[3];
		wdbi.is_escada_box4 = mGui.is_escada_box[3];
		wdbi.item_box4 = mGui.item_box[3];
		wdbi.quant_box4 = mGui.quant_box[3];
		wdbi.durab_box4 = mGui.durab_box[3];
		
		
		wdbi.XPAtual = ManejaXP.XPAtual;
		
		
		//quest atual
		boolean em_alguma_quest = MRenderer.em_alguma_quest;
		wdbi.em_alguma_quest = em_alguma_quest;
		// Quest fields are copied only when a quest is flagged and questblit holds one;
		// salvou_quest tells the loader whether to rebuild it.
		if (em_alguma_quest){
			        QuestBase qb = MRenderer.questblit.quest;
			        if (qb != null){
				wdbi.salvou_quest = true;
				
				wdbi.id_mob = qb.id_mob;
				wdbi.id_acao = qb.id_acao;
				wdbi.seed_acao = qb.seed_acao;
				wdbi.random_aux = qb.random_aux;
				wdbi.desc = qb.desc;
				wdbi.morteCancela = qb.morteCancela;
				wdbi.cronometer = qb.cronometer;
			
				wdbi.prize = qb.prize;
				wdbi.ehBlocoPrize = qb.ehBlocoPrize;
				wdbi.quant = qb.quant;
				wdbi.id1 = qb.id1;	
				wdbi.tipo1 = qb.tipo1;
				wdbi.q1 = qb.q1;
				wdbi.q1_aux = qb.q1_aux;
				wdbi.completou1 = qb.completou1;
				
				wdbi.cronometer_temp = MRenderer.questblit.cronometer_temp;
			}
			else{
				// A quest flag without a quest object is saved as no quest.
				em_alguma_quest = false;
			}
		}
		
		// With no quest, the ids, seeds and timers are zeroed and the remaining quest fields are
		// left unset.
		if (!em_alguma_quest){
			wdbi.id_mob = 0;
			wdbi.id_acao = 0;
			wdbi.seed_acao = 0;
			wdbi.random_aux = 0;
			wdbi.salvou_quest = false; //para saber se tem alguma quest gravada ao carregar

			wdbi.q1_aux = 0;
			wdbi.cronometer_temp = 0;
		}
		//bussola
		wdbi.exibindo_bussola = MRenderer.exibindo_bussola;
		wdbi.destBussolaI = MRenderer.destBussolaI;
		wdbi.destBussolaJ = MRenderer.destBussolaJ;
		//montaria
        wdbi.temSono = player.temSono;
        wdbi.tempoToSono = player.tempoToSono;
        wdbi.segsVivo = player.segsVivo;
        wdbi.montado = player.montado;
        wdbi.energiamontaria = player.montariacoracoes;
        wdbi.montariaselvagem = player.selvagem;
        wdbi.montaria_qual = player.montaria_qual;
        wdbi.montaria_id = player.idAcaoMontaria;
        
        
		//----------------------------------------------
		
		//DPS----------------------
		DPtoSave[] dps = MRenderer.getListToSave();
		//----------------------------------------------
    	
		//FORNOS----------------------------------------------
		ArrayList<ObjToSave> fornosl = spaceArrayToArrayF(FornoManager.mapFornos);
		//----------------------------------------------
    	
		//BAUS----------------------------------------------
		ArrayList<ObjToSave> baus = spaceArrayToArrayB(BauManager.mapBaus);
		//----------------------------------------------
		
		//LOCAIS DE SPAWN----------------------------------------------
		ArrayList<ObjToSave> locais = SpaceIntArrayToArray(SpawnerMobsVolatil.locais);
		//----------------------------------------------
		AchievementItem[] ai = Achievements.getCopy();
		// The three player-side files are written on every save, whatever MultiPlayer.HostOrSolo()
		// returns; the world-wide files below depend on it.
		BasicInfoToSave0 wdbis = serializaBasic(mf, mInv, player, mGui, inventario, craft);
		serializa(wdbi, inventory);
		serializa(ai, achievements);
		serializa(wdbis, basicdat);
		
		if (MultiPlayer.HostOrSolo())
		{
			serializa(dps,SDManage.dps);
			serializa(fornosl, SDManage.fornos);
			serializa(baus, SDManage.baus);
			serializa(locais, spawnerLocais);
			// "data06.dat" is the same name as objs_paup_new, the file loadWorldDats reads first;
			// once it exists, the legacy files are no longer consulted.
			serializa(MRenderer.getAllObjsPaupavel(),"data06.dat");
			
		}
		
		


		//salva something sobre o mundo
		saveCurrentWorldDats();
    }
    
    //se ja existe o arquivo de inventario, o mundo ja tem dados salvos
    public static boolean jahTemDados(){
    	// True when data02.dat exists in the open world's folder, that is, after at least one
    	// saveBasicDados; the other files are not checked.
    	boolean resultado = true;
    	File basicf = new File(getDir(inventory));
    	if (!basicf.exists()){
    		resultado = false;
    	}
    	
    	return resultado;
    }

    /**
     * Restores the player and world-level state written by saveBasicDados into the given objects
     * and statics; dest receives the position and qualdirecao_mem[0] the facing. A missing data02
     * gives defaults (no coins, box 1, no XP, quest or compass). A missing data01 leaves position,
     * clock and chunk constants untouched.
     */
    public static void loadBasicDados(ManageEnergia mf, ManageInventario mInv, SimpleVector dest, UsualGui mGui, int[] qualdirecao_mem, Inventory inventario, CraftTable craft){
    	String valorCoins = "0";
    	long i1 = System.currentTimeMillis();
		BasicInfoToSave wdbi = (BasicInfoToSave) deserializa(inventory);
		boolean ok = false;
		if (wdbi != null){
			//versao lida mas nao exigida
			wdbi.v.equals(version);
			ok = true;
		}
        if (ok){
        	
			//confere se os dados pertencem a este diretorio de mundo
        	String wdir_cript = wdbi.wdir;
        	String wdir = "0";
        	try {
				wdir = new String(Base64.decode(wdir_cript));
			} catch (Base64DecoderException e) {
				e.printStackTrace();
			}
        	// A record whose stored folder name differs from the open world, or fails to decode,
        	// ends the process.
        	if (!worlddir.equals(wdir)){
				System.exit(1);
        	}

        		String cEncrip = wdbi.cEncrip;
        		valorCoins = "0";
        		try {
					valorCoins = new String(Base64.decode(cEncrip));
				} catch (Base64DecoderException e) {
					e.printStackTrace();
				}
        	
        	
        	
        	
        	// Non-numeric coin text throws NumberFormatException out of this method.
        	int valorInt = Integer.valueOf(valorCoins);

        	MRenderer.coinsgui.load(valorInt);
        	
        	
			
        	// The inventory has 16 slots, each restored from the same index of the saved arrays.
        	for (int i = 0; i < 16; i++){
				inventario.setItem(i, wdbi.pagina[i], wdbi.pagina_aux[i], wdbi.quantidade[i],  wdbi.durabilidade[i], wdbi.book[i]);
			}
		
		craft.book = wdbi.book_craft;
		craft.pagina = wdbi.pagina_craft;
		craft.pagina_aux = wdbi.pagina_aux_craft;
		craft.quantidade = wdbi.quantidade_craft;
		craft.durabilidade = wdbi.durabilidade_craft;
		
		//armor save
		craft.armorPag = wdbi.armorPag;
		
		craft.pagina1Armor = wdbi.pagina1Armor;
		craft.durabilidade1Armor = wdbi.durabilidade1Armor;
		craft.quantidade1Armor = wdbi.quantidade1Armor;
		craft.pagina2Armor = wdbi.pagina2Armor;
		craft.durabilidade2Armor = wdbi.durabilidade2Armor;
		craft.quantidade2Armor = wdbi.quantidade2Armor;
			
            //energia
            mf.BARRA_CORACAO = wdbi.BARRA_CORACAO;
            mf.coracao_atual = wdbi.coracao_atual;
            mf.BARRA_FOME = wdbi.BARRA_FOME;
            mf.fome_atual = wdbi.fome_atual;
            mf.segF = wdbi.segF;
            mf.segE = wdbi.segE;
            mf.sat_fomeatual = wdbi.sat_atual;
            mf.bolha_atual = wdbi.folego;
            mf.naAgua = wdbi.naAgua;
        	
            //gui
        	mGui.setItem(1, wdbi.is_block_box1, wdbi.item_box1, wdbi.is_escada_box1, wdbi.quant_box1, wdbi.durab_box1, wdbi.book1);
        	// Hotbar boxes are numbered from 1 here, while saveBasicDados read mGui's arrays at
        	// indexes 0 to 3, so box n receives what index n-1 held.
        	mGui.setItem(2, wdbi.is_block_box2, wdbi.item_box2, wdbi.is_escada_box2, wdbi.quant_box2, wdbi.durab_box2, wdbi.book2);
        	mGui.setItem(3, wdbi.is_block_box3, wdbi.item_box3, wdbi.is_escada_box3, wdbi.quant_box3, wdbi.durab_box3, wdbi.book3);
        	mGui.setItem(4, wdbi.is_block_box4, wdbi.item_box4, wdbi.is_escada_box4, wdbi.quant_box4, wdbi.durab_box4, wdbi.book4);
        	
        	
        	int selected = wdbi.selected;
        	
        	// The saved box is selected through tocaBot, the same call the default path makes with
        	// 1.
        	mGui.tocaBot(selected);
        	
        	
    		ManejaXP.init(wdbi.XPAtual);
            
    		
    		// The assignment sets em_alguma_quest from the saved flag, and the branch runs only
    		// when that flag is true.
    		if (MRenderer.em_alguma_quest = wdbi.salvou_quest){
				int id_acao = wdbi.id_acao;
				int seed_acao = wdbi.seed_acao;
				int random_aux = wdbi.random_aux;
				int cronometertempo_temp = wdbi.cronometer_temp;
				
				// The action seed is set before getQuest so the quest is rebuilt from the same
				// random sequence; the saved fields then overwrite what generation produced.
				ActionCreator.setSeed(id_acao, seed_acao, random_aux);
				//roda simulacao para garantir mesma seed
				QuestBase qb = ActionCreator.getQuest(id_acao, seed_acao);
				
				qb.id_mob = wdbi.id_mob;
				qb.id_acao = wdbi.id_acao;
				qb.seed_acao = wdbi.seed_acao;
				qb.random_aux = wdbi.random_aux;
				qb.desc = wdbi.desc;
				qb.morteCancela = wdbi.morteCancela;
				qb.cronometer = wdbi.cronometer;
			
				qb.prize = wdbi.prize;
				qb.ehBlocoPrize = wdbi.ehBlocoPrize;
				qb.quant = wdbi.quant;
				qb.id1 = wdbi.id1;	
				qb.tipo1 = wdbi.tipo1;
				qb.q1 = wdbi.q1;
				qb.q1_aux = wdbi.q1_aux;
				qb.completou1 = wdbi.completou1;
				
	            // load receives the saved progress value after all fields are restored; the quest
	            // is then handed to MRenderer and its timer restored.
	            qb.load(wdbi.q1_aux);

				
	            MRenderer.loadQuest(qb);
				MRenderer.questblit.cronometer_temp = cronometertempo_temp;
			}
			
    		//bussola
    		MRenderer.exibindo_bussola = wdbi.exibindo_bussola;
    		MRenderer.destBussolaI = wdbi.destBussolaI;
    		MRenderer.destBussolaJ = wdbi.destBussolaJ;
    		
            //montaria
    		MRenderer.loadPlayerVars(wdbi.temSono, wdbi.tempoToSono, wdbi.segsVivo, wdbi.montado, wdbi.energiamontaria, wdbi.montariaselvagem, wdbi.montaria_qual, wdbi.montaria_id);
		}
		else{
			// Defaults for a world with no player record, such as one that has never been saved.
			MRenderer.coinsgui.load(0); //zerou
            //gui
        	mGui.tocaBot(1);
    		ManejaXP.init(0);
    		MRenderer.em_alguma_quest = false;
    		MRenderer.exibindo_bussola = false;
    		MRenderer.destBussolaI = 0;
    		MRenderer.destBussolaJ = 0;
		}
		
		// World-level record; its chunk constants replace those in ChunkValues, so this must
		// finish before this world's chunk groups are loaded.
		BasicInfoToSave0 wdbis = (BasicInfoToSave0) deserializa(basicdat);
		boolean oks = false;
		if (wdbis != null){
			//versao lida mas nao exigida
			wdbis.v.equals(version);
			oks = true;
		}
        if (oks){
			
        	// z is set to -10 rather than restored, since only x and y were saved.
        	dest.x = Float.valueOf(wdbis.x);
        	dest.y = Float.valueOf(wdbis.y);
        	dest.z = -10;
            qualdirecao_mem[0] = wdbis.qualdirecao;
            MRenderer.spawni = wdbis.spawni;
            MRenderer.spawnj = wdbis.spawnj;
            MRenderer.startmilis = wdbis.startmilis;
            MRenderer.startdate = wdbis.startdate;
            MRenderer.lastdate = wdbis.lastdate;
            MRenderer.ingameseconds = wdbis.ingameseconds;
            DayCycle.load(wdbis.segundo_atual, wdbis.dia_atual, wdbis.ano_atual, wdbis.tiques, wdbis.tiqueaux);
            MRenderer.mySeed = wdbis.mySeed;
            
            AllChunks.JMAX = wdbis.JMAX;
            
            ChunkValues.CHUNKPERGRUPO = wdbis.CHUNKPERGRUPO;
            ChunkValues.QUANTOSCHUNKDISK = wdbis.QUANTOSCHUNKDISK;
            ChunkValues.J_PER_GRUPOCHUNK = wdbis.J_PER_GRUPOCHUNK;
            ChunkValues.MCHUNKS = wdbis.MCHUNKS;
            ChunkValues.NCHUNKS = wdbis.NCHUNKS;
            ChunkValues.HCHUNKS= wdbis.HCHUNKS;
            ChunkValues.LADOCHUNKS= wdbis.LADOCHUNKS;
            ChunkValues.AIRCHUNKS= wdbis.AIRCHUNKS;
            ChunkValues.NIVELMAR= wdbis.NIVELMAR;
            FornoManager.idGen = wdbis.idGen;
        }

        // Achievements are replaced only when the file exists; otherwise the current ones stay.
        AchievementItem[] ai = (AchievementItem[]) deserializa(achievements);
        
        if (ai != null){
        	Achievements.loadAchievements(ai);
        }
        
        
        // Elapsed load time is printed for diagnostics.
        long i2 = System.currentTimeMillis();
        long sub = i2 - i1;
		System.out.println("DEMOROU " + sub + " ms para carregar");		
    }
    
    /**
     * Restores the world-wide files: the DPtoSave array, furnaces, chests, spawn locations and the
     * placed-object list, falling back to the legacy split files when data06 is absent. A missing
     * file leaves the current state, except for spawn locations, which are created anew.
     */
    public static void loadWorldDats(){
    	DPtoSave[] dps_load = (DPtoSave[]) deserializa(dps);
    	Object temp;
		if (dps_load != null){
    		// The array is stored in MRenderer.dpsToLoadAux; nothing else is done with it here.
    		MRenderer.dpsToLoadAux = dps_load;
    	}
    	
    	//FORNOS
		temp = deserializa(fornos);
		if (temp != null){
			ArrayList<ObjToSave> fornosl = (ArrayList<ObjToSave>) temp;
			// Entries are added into the existing map without clearing it, so anything already
			// there and not overwritten remains.
			ArrayToSpaceArrayF(fornosl, FornoManager.mapFornos);
		}
		 temp = null;
    	
		//BAUS
		 temp = deserializa(baus);
		if (temp != null){
			ArrayList<ObjToSave> baus = (ArrayList<ObjToSave>) temp;
			ArrayToSpaceArrayB(baus, BauManager.mapBaus);
		}
		 temp = null;
    
		//locais de spawn
		temp = deserializa(spawnerLocais);
		if (temp != null){
			ArrayList<ObjToSave> locais = (ArrayList<ObjToSave>) temp;
			SparseIntArray listaaux = ArrayToSpaceIntArray(locais);
			SpawnerMobsVolatil.loadLocais(listaaux);
		}
		else{
    		// Without saved spawn locations, new ones are created.
    		SpawnerMobsVolatil.carregaNovosLocais();
    	}
		
		temp = deserializa(objs_paup_new);
		if (temp == null){
			//formato legado: carrega os arquivos separados e os apaga
	    	File teleportesf = new File(getDir(teleportes));
	    	File teleportesflagF = new File(getDir(teleportes2));
	    	File placasf = new File(getDir(placas));
	    	File latexesF = new File(getDir(latexes));
	    	if (teleportesf.exists()){
	    				//TELEPORTES
	    				temp = deserializa(teleportes);
	    				if (temp != null){
	    					MRenderer.teleportes = (ArrayList) temp;
	    				}
		    		// The legacy file is deleted even when reading it gave null.
		    		teleportesf.delete();
	    	}
	    	if (teleportesflagF.exists()){
	    				//TELEPORTES ACTIVATED
	    		temp = deserializa(teleportes2);
	    		if (temp != null){
					MRenderer.teleportesToActivate = (ArrayList) temp;
	    		}
	    		teleportesflagF.delete();
	    	}
	    	if (placasf.exists()){
	    				//placas arraylist
	    				temp = deserializa(placas);
	    				if (temp != null){
	    					MRenderer.placas = (ArrayList) temp;
	    				}
	    				placasf.delete();
	    	}
	    	if (latexesF.exists()){
	    		//latexesF arraylist
	    		temp = deserializa(latexes);
	    		if (temp != null){
	    			MRenderer.latex = (ArrayList) temp;
	    		}
	    		latexesF.delete();
	    	}
		}
		else{
			// Current format: a single list handed to loadAllObjsPaupavel.
			MRenderer.loadAllObjsPaupavel((ArrayList) temp);
		}
		
		
	}
    
    
    /**
     * Turns saved (i, j) pairs into a map from i to j; a repeated i keeps the last j, so (5,7)
     * followed by (5,9) gives 5→9. Null input gives an empty map.
     */
    public static SparseIntArray ArrayToSpaceIntArray(ArrayList<ObjToSave> arrayToSave){
    	SparseIntArray resultado = new SparseIntArray();
    	if (arrayToSave != null){
		for (ObjToSave obe : arrayToSave) {
			resultado.put(obe.i, obe.j);
		}
    	}
		return resultado;
    }
    
    /**
     * Inverse of ArrayToSpaceIntArray: one ObjToSave per key, with no object attached, in
     * ascending key order.
     */
    public static ArrayList<ObjToSave> SpaceIntArrayToArray(SparseIntArray spaceArray){
    	ArrayList<ObjToSave> resultado = new ArrayList<ObjToSave>();
		for (int i = 0; i < spaceArray.size(); i++) {
			int row = spaceArray.keyAt(i);
			int spawn = spaceArray.get(row,0);
			ObjToSave obe = new ObjToSave(row,spawn,null);
			resultado.add(obe);
		}
		return resultado;
    }
    
    
    
    /**
     * Puts each saved furnace into a two-level map, row i then column j, creating a row map the
     * first time an i appears; a repeated (i, j) keeps the last furnace.
     */
    public static void ArrayToSpaceArrayF(ArrayList<ObjToSave> arrayToSave, SparseArray<SparseArray<Forno>> spaceArray){
    	if (arrayToSave != null){
    		for (ObjToSave obe : arrayToSave) {
        		int i = obe.i;
        		int j = obe.j;
        		Forno f = (Forno) obe.obj;
        		SparseArray<Forno> lineToAdd = spaceArray.get(i);
        		if (lineToAdd == null){
        			lineToAdd = new SparseArray<Forno>();
        			spaceArray.put(i, lineToAdd);
        		}
        		lineToAdd.put(j, f);
            }
    	}
    }
    
   /**
    * Flattens the two-level furnace map into (i, j, furnace) entries, with rows and columns in
    * ascending key order; ArrayToSpaceArrayF rebuilds the same map from the result.
    */
   public static ArrayList<ObjToSave> spaceArrayToArrayF(SparseArray<SparseArray<Forno>> spaceArray){
    	ArrayList<ObjToSave> resultado = new ArrayList<ObjToSave>();
		for (int li = 0; li < spaceArray.size(); li++) {
			int equivalenteI = spaceArray.keyAt(li);
			SparseArray<Forno> linha = spaceArray.get(equivalenteI);
			for (int li2 = 0; li2 < linha.size(); li2++) {
				int equivalenteI2 = linha.keyAt(li2);
				Forno f = linha.get(equivalenteI2);
				ObjToSave obe = new ObjToSave(equivalenteI,equivalenteI2,f);
				resultado.add(obe);
			}
		}
		return resultado;
   }
    
   /**
    * Same as ArrayToSpaceArrayF, for chests.
    */
   public static void ArrayToSpaceArrayB(ArrayList<ObjToSave> arrayToSave, SparseArray<SparseArray<Bau>> spaceArray){
   	if (arrayToSave != null){
   		for (ObjToSave obe : arrayToSave) {
       		int i = obe.i;
       		int j = obe.j;
       		Bau b = (Bau) obe.obj;
    		SparseArray<Bau> lineToAdd = spaceArray.get(i);
    		if (lineToAdd == null){
    			lineToAdd = new SparseArray<Bau>();
    			spaceArray.put(i, lineToAdd);
    		}
    		lineToAdd.put(j, b);
           }
   	}
   }
   /**
    * Same as spaceArrayToArrayF, for chests.
    */
   public static ArrayList<ObjToSave> spaceArrayToArrayB(SparseArray<SparseArray<Bau>> spaceArray){
   	ArrayList<ObjToSave> resultado = new ArrayList<ObjToSave>();
	for (int li = 0; li < spaceArray.size(); li++) {
		int equivalenteI = spaceArray.keyAt(li);
		SparseArray<Bau> linha = spaceArray.get(equivalenteI);
		for (int li2 = 0; li2 < linha.size(); li2++) {
			int equivalenteI2 = linha.keyAt(li2);
			Bau b = linha.get(equivalenteI2);
			ObjToSave obe = new ObjToSave(equivalenteI,equivalenteI2,b);
			resultado.add(obe);
		}
	}
	return resultado;
   }
   /**
    * Frees and clears one chunk group in memory without saving it. Group i covers CHUNKPERGRUPO
    * columns starting at i*CHUNKPERGRUPO in every row; with CHUNKPERGRUPO of 8, group 3 covers
    * columns 24 to 31.
    */
   public static void freeGrupoChunk(int i) {
		int firstChunk = i * ChunkValues.CHUNKPERGRUPO; //exato primeiro chunk desta iteracao
		synchronized (AllChunks.todoschunks) {
		for(int I = 0; I < ChunkValues.MCHUNKS; I++) 
		{
			for(int J = 0; J < ChunkValues.CHUNKPERGRUPO; J++) 
			{
				MatrixChunkFuncs.freeMatrixChunk(AllChunks.todoschunks.get(I).get(J + firstChunk));
				AllChunks.todoschunks.get(I).set(J + firstChunk, null);
			}
		}
		}		
	}
	/**
	 * Writes chunk group i to "i.dat" in the world folder. With continuaSoh the group is also
	 * taken out of memory and freed after a successful write; otherwise memory is left as it is.
	 * Skipped for a client whose multiplayer setup has not finished.
	 */
	public static void saveGrupoChunk(int i, boolean continuaSoh) {
		System.out.println("saving sync " + i);
		//salva no arquivo
		int firstChunk = i * ChunkValues.CHUNKPERGRUPO; //exato primeiro chunk desta iteracao
		if (continuaSoh){
			// vaiLimparGrupoChunk is called before the group lock is taken.
			MRenderer.mm.vaiLimparGrupoChunk(i);
		}
		
		
		// The group lock keeps a save and a load of the same group from running at once.
		synchronized (locks[i]) {
			if (MultiPlayer.ehCliente() && !MRenderer.multiplayer_init ){ System.out.println("tentou salvar aqui " + i); return;}
			MatrixChunk[][] localEmprestimo = new MatrixChunk[ChunkValues.MCHUNKS][ChunkValues.CHUNKPERGRUPO]; //emprestimo para salvar arquivo
			if (localEmprestimo != null){
				if (AllChunks.todoschunks.size() > 0){
					
					synchronized (AllChunks.todoschunks) {
					for(int I = 0; I < ChunkValues.MCHUNKS; I++) 
					{
						for(int J = 0; J < ChunkValues.CHUNKPERGRUPO; J++) 
						{
							// The bounds checks leave a slot null when its row or column does not
							// exist yet; such slots are written as empty chunks.
							if (I < AllChunks.todoschunks.size()){
								if (J + firstChunk < AllChunks.todoschunks.get(I).size()){
									MatrixChunk mc = AllChunks.todoschunks.get(I).get(J + firstChunk);
									localEmprestimo[I][J] = mc;
									if (continuaSoh){
										//tira do todoschunks; o chunk eh liberado depois de salvo
										AllChunks.todoschunks.get(I).set(J + firstChunk, null);
									}
								}
							}
						}
					}
					}
					// Writing happens while locks[i] is still held, so a load of this group waits
					// until the file is complete.
					saveGrupoChunkInterno(i,localEmprestimo,continuaSoh);
				}
			}
		}
	}
	
	/**
	 * Writes the grid as text, one value per line, always MCHUNKS times CHUNKPERGRUPO records, so
	 * loadGrupoChunk can read them back by position. Each record holds the chunk header, six 0/1
	 * flags, an optional mob block, then for each of the 4x4 cells the two chunk values, the light
	 * level and each optional layer whose flag is 1. On failure it calls itself again, up to
	 * twice.
	 */
	public static void saveGrupoChunkInterno(int i, MatrixChunk[][] localEmprestimo, boolean continuaSoh) {
		System.out.println("saveGrupoChunkInterno " + System.currentTimeMillis());
		try {
		FileWriter fw = null;
        PrintWriter out = null;
        try {
        	File filedestino = new File(getDir(i + ".dat"));
        	// A client only overwrites group files it already has.
        	if (MultiPlayer.ehCliente() && !filedestino.exists()){
        		System.out.println("cancelando salvamento de aquivo! " + i);
        		return;
        	}
        	
        	
			fw = new FileWriter(filedestino);
			
			// No auto-flush; everything is flushed once at the end.
			out = new PrintWriter(new BufferedWriter(fw), false);
			
			for(int I = 0; I < ChunkValues.MCHUNKS; I++) 
			{
				for(int J = 0; J < ChunkValues.CHUNKPERGRUPO; J++) 
				{
						MatrixChunk mc = localEmprestimo[I][J];
						// The empty placeholder keeps the record count fixed.
						if (mc == null){
							mc = new MatrixChunk(); //crio aqui um vazio mesmo
						}
						
						out.println(mc.id);
						out.println(mc.I);
						out.println(mc.J);
						out.println(mc.o);
						out.println(mc.fornos);
						out.println(mc.ultimotiquevisto);
						out.println(mc.temSpawnMob);
						boolean temObjs = mc.objs != null;
						boolean tem_water = mc.water != null;
						boolean tem_plants = mc.plants != null;
						boolean tem_sujeira = mc.sujeira != null;
						boolean tem_time_aux = mc.time_aux != null;
						
						// Mobs are written only for a non-empty list, and never by a client.
						boolean temMobs = (mc.mobs != null && mc.mobs.size > 0) ? true:false;
						
						if (MultiPlayer.ehCliente()){
							//cliente nao salva mobs
							temMobs = false;
						}
						
						
						// The flag order (objs, water, plants, sujeira, time_aux, mobs) must match
						// the order in which loadGrupoChunk reads them.
						out.println( (temObjs) ? 1:0);
						out.println( (tem_water) ? 1:0);
						out.println( (tem_plants) ? 1:0);
						out.println( (tem_sujeira) ? 1:0);
						out.println( (tem_time_aux) ? 1:0);
						out.println( (temMobs) ? 1:0);
						int size;
						// Mob block: the count, then for each mob nine values and a trader flag,
						// and for a trader its six header values followed by six values per entry
						// of compra.
						if (temMobs){
							size = mc.mobs.size;
							out.println(size);
							mc.mobs.reset();
							for (int m = 0; m < size; m++) {
								MyMobsNode nextmob = mc.mobs.getNext();
								if(nextmob != null){
									
								
									out.println(nextmob.tipo);
									out.println(nextmob.i_global);
									out.println(nextmob.j_global);
									out.println(nextmob.coracoes);
									out.println(nextmob.primeirotiquevisto);
									out.println(nextmob.ultimotiquevisto);
									out.println(nextmob.idAcao);
									out.println(nextmob.seedAcao);
									out.println(nextmob.randomAux);
									
									boolean ehTrader = nextmob.trader != null;
									// println of a boolean writes "true" or "false", which
									// Boolean.valueOf reads back on load.
									out.println(ehTrader);
									if (ehTrader){
										TraderInvent mti = nextmob.trader;
										out.println(mti.seed);
										out.println(mti.types);
										out.println(mti.Xtotal);
										out.println(mti.S1);
										out.println(mti.Stotal);
										out.println(mti.itens_n);
										for (int k = 0; k < mti.compra.length; k++) {
											out.println(mti.compra[k]);
											out.println(mti.packq[k]);
											out.println(mti.qInterna[k]);
											out.println(mti.id[k]);
											out.println(mti.ehBox[k]);
											out.println(mti.preco[k]);
										}
									}
								}
							}
							
						}
						// Each cell writes its values in a fixed order that the loader repeats; a
						// layer line appears only when that layer's flag above was 1.
						for(int x = 0; x < 4; x++) 
						{
							for(int y = 0; y < 4; y++)
							{
								out.println(mc.chunk[x][y][0]);
								out.println(mc.chunk[x][y][1]);
								//salvar iluminacao
								out.println(mc.chunk_luminosity[x][y]);
								
								if (temObjs) out.println(mc.objs[x][y]);
								if (tem_water) out.println(mc.water[x][y]);
								if (tem_plants) out.println(mc.plants[x][y]);
								if (tem_sujeira) out.println((mc.sujeira[x][y]) ? 1 : 0);
								if (tem_time_aux) out.println(mc.time_aux[x][y]);
							}
						}
				}
			}
			out.flush();
			// PrintWriter does not throw on write errors, so checkError turns a failed write into
			// an IOException and sends it to the retry path.
			if (out.checkError()) throw new IOException("erro ao gravar " + i);
			out.close();
			fw.close();
			// Success resets the shared counter, so the next group that fails gets its own
			// retries.
			tries = 0;
			if (continuaSoh){
				//chunks ja foram tirados do todoschunks, libera depois de salvo, para que uma nova tentativa grave tudo
				for(int I = 0; I < ChunkValues.MCHUNKS; I++)
					for(int J = 0; J < ChunkValues.CHUNKPERGRUPO; J++)
						MatrixChunkFuncs.freeMatrixChunk(localEmprestimo[I][J]);
			}
		} catch (IOException e) {
			e.printStackTrace();
			fechaEscrita(out, fw);
			// Retries recursively while tries is below 2, so a failing run that starts at 0 makes
			// at most three attempts; afterwards tries stays at 2 until a later write succeeds.
			if (tries < 2){
				tries++;
				saveGrupoChunkInterno(i, localEmprestimo, continuaSoh); //tentar de novo
			}
		} finally {
			fechaEscrita(out, fw);
		}
		}
		catch (Exception expt){
			// Any other exception, such as a runtime error while writing, takes the same retry
			// path.
			System.out.println(expt);
			System.out.println("ERROR SALVANDO MAPA DE " + i);
			if (tries < 2){
				tries++;
				saveGrupoChunkInterno(i, localEmprestimo, continuaSoh); //tentar de novo
			}
		}
	}

	/**
	 * Closing the PrintWriter also closes the FileWriter under it; the FileWriter is closed
	 * directly only when the PrintWriter was never created.
	 */
	private static void fechaEscrita(PrintWriter out, FileWriter fw) {
		if (out != null) {
			out.close();
		} else if (fw != null) {
			try {
				fw.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Sharing is reported as unavailable whatever the context.
	 */
	public static boolean canShare(Context contexto) {
		return false;
	}
	
		public static void loadGrupoChunk(int i, TerrainGenerator m) {
		System.out.println("loading sync " + i);
		synchronized (locks[i]) {
			try {
				int LINHAS = ChunkValues.MCHUNKS; //quantos mini chunks
				int COLUNAS = ChunkValues.CHUNKPERGRUPO; //quantos mini chunks
				
				int firstChunk = i * ChunkValues.CHUNKPERGRUPO; //exato primeiro chunk desta iteracao
				File mundo = new File(getDir(i + ".dat"));
				
				boolean existe = mundo.exists();
				if (existe){
					//arquivo pequeno demais eh considerado corrompido
					boolean arquivoOK = mundo.length() > 10000;
					// A file of 10000 bytes or fewer is deleted, and the code below then
					// regenerates or requests the group as if no file existed.
					if (!arquivoOK){
						existe = false;
						mundo.delete();
					}
				}
				if (existe){
    				
            		FileReader fw = null;
            		BufferedReader out = null;
            		try {
						fw = new FileReader(mundo);
						out = new BufferedReader(fw);
						
						
						for(int I = 0; I < LINHAS; I++) 
    					{
							for(int J = 0; J < COLUNAS; J++) 
        					{
								int JG = J + firstChunk;
								MatrixChunk mc = MatrixChunkFuncs.criaMatrixChunk(I,JG);
								mc.id= Integer.valueOf(out.readLine());
								mc.I =Integer.valueOf(out.readLine());
								mc.J = Integer.valueOf(out.readLine());
								mc.o = Byte.valueOf(out.readLine());
								mc.fornos = Byte.valueOf(out.readLine());
								mc.ultimotiquevisto = Long.valueOf(out.readLine());
								mc.temSpawnMob = Integer.valueOf(out.readLine());
								// Flags are read as bytes, and only the value 1 counts as present.
								byte temObjs = Byte.valueOf(out.readLine());
								byte tem_water = Byte.valueOf(out.readLine());
								byte tem_plants = Byte.valueOf(out.readLine());
								byte tem_sujeira = Byte.valueOf(out.readLine());
								byte tem_time_aux = Byte.valueOf(out.readLine());
								boolean temMobs = Byte.valueOf(out.readLine()) == 1;
								if (temMobs){
									int size_mobs_salvos = Integer.valueOf(out.readLine());
									mc.mobs = new MyMobsList();
									for (int k = 0; k < size_mobs_salvos; k++) {
										int tipo = Integer.valueOf(out.readLine());
										int i_global = Integer.valueOf(out.readLine());
										int j_global = Integer.valueOf(out.readLine());
										int coracoes = Integer.valueOf(out.readLine());
										long primeirotiquevisto = Long.valueOf(out.readLine());
										long ultimotiquevisto = Long.valueOf(out.readLine());
										int idAcao = Integer.valueOf(out.readLine());
										int seedAcao = Integer.valueOf(out.readLine());
										int randomAux = Integer.valueOf(out.readLine());
										TraderInvent mti = null;
										// Reads the "true" or "false" text written by
										// println(boolean).
										boolean ehTrader = Boolean.valueOf(out.readLine());
										if (ehTrader){
											int seed = Integer.valueOf(out.readLine());
											int types = Integer.valueOf(out.readLine());
											mti = new TraderInvent(seed, types);
											mti.Xtotal = Integer.valueOf(out.readLine());
											mti.S1 = Integer.valueOf(out.readLine());
											mti.Stotal = Integer.valueOf(out.readLine());
											mti.itens_n = Integer.valueOf(out.readLine());
											for (int l = 0; l < mti.compra.length; l++) {
												mti.compra[l] = Boolean.valueOf(out.readLine());
												mti.packq[l] = Integer.valueOf(out.readLine());
												mti.qInterna[l] = Integer.valueOf(out.readLine());
												mti.id[l] = Integer.valueOf(out.readLine());
												mti.ehBox[l] = Boolean.valueOf(out.readLine());
												mti.preco[l] = Integer.valueOf(out.readLine());
											}
										}
										// Each mob is added through insert_beginning with its
										// saved trader inventory, or null.
										mc.mobs.insert_beginning(tipo, i_global, j_global, coracoes, primeirotiquevisto, ultimotiquevisto, idAcao, seedAcao, randomAux, mti);
									}
								}
								// Layers are allocated from the flags before the cell loop, since
								// the loop writes into them.
								if (temObjs == 1)MatrixChunkFuncs.inicializaObjs(mc);
								if (tem_water == 1)MatrixChunkFuncs.inicializaWater(mc);
								if (tem_plants == 1)MatrixChunkFuncs.inicializaPlants(mc);
								if (tem_sujeira == 1)MatrixChunkFuncs.inicializaSujeira(mc);
								if (tem_time_aux == 1)MatrixChunkFuncs.inicializaTimes(mc);
	            				for(int x = 0; x < 4; x++) 
    							{
        							for(int y = 0; y < 4; y++)
        							{
        								
        									mc.chunk[x][y][0] = Integer.valueOf(out.readLine());
        									mc.chunk[x][y][1] = Integer.valueOf(out.readLine());
        									//carregar iluminacao
        									mc.chunk_luminosity[x][y] = Byte.valueOf(out.readLine());

            								if (temObjs == 1)mc.objs[x][y] = Integer.valueOf(out.readLine());
            								if (tem_water == 1)mc.water[x][y] = Integer.valueOf(out.readLine());
            								if (tem_plants == 1)mc.plants[x][y] = Byte.valueOf(out.readLine());
            								if (tem_sujeira == 1) {mc.sujeira[x][y] = (Byte.valueOf(out.readLine()) == 1) ? true : false;}
            								if (tem_time_aux == 1)mc.time_aux[x][y] = Long.valueOf(out.readLine());
        								
        							}
    							}
	            				// Each chunk is stored as soon as it is read, and a row vector is
	            				// created if that row is null.
	            				synchronized (AllChunks.todoschunks) {
		            				if (AllChunks.todoschunks.get(I) == null){
		            					AllChunks.todoschunks.set(I, new Vector<MatrixChunk>());
		            				}
		            				AllChunks.todoschunks.get(I).set(JG, mc);
								}
        					}
    					}
					} catch (IOException e) {
						e.printStackTrace();
						// Chunks stored before the error stay in place; the rest of the group
						// keeps its previous contents.
						System.out.println("ERROR CARREGANDO MAPA DE " + i);
					} finally {
						if (out != null) out.close();
						else if (fw != null) fw.close();
					}
				}
				else{
					if (MultiPlayer.ehCliente()){
						System.out.println("N\u00ef\u00bf\u00bdO RECEBEU AINDA " + i + "..., esperando");
						//cliente pede o grupo ao host
						if (MultiPlayer.loadGrupo(i)){
							// When the host has delivered the group, this method runs again for
							// it; Java monitors are reentrant, so taking locks[i] again in the
							// same thread does not block.
							loadGrupoChunk(i,m);
						}
						
					}
					else{
						System.out.println("N\u00ef\u00bf\u00bdO TEM " + i + "..., recriando do zero");

				       MatrixChunk[][] todosTerrenos2;

					       synchronized(m){
	    					// Terrain generation is serialized on the generator object.
	    					todosTerrenos2 = m.createTerrain(i, false, null);
					       }
	    					
	    					//ponho
					       synchronized (AllChunks.todoschunks) {
						       // The generated grid is indexed by column within the group and
						       // stored at global column J plus firstChunk.
						       for(int I = 0; I < LINHAS; I++) 
					 				{
					 					for(int J = 0; J < COLUNAS; J++) 
					     					{
				     						int JG = J + firstChunk;
				     						if (AllChunks.todoschunks.get(I) == null){
				     							AllChunks.todoschunks.set(I, new Vector<MatrixChunk>());
				     						}
				     						AllChunks.todoschunks.get(I).set(JG, todosTerrenos2[I][J]);
					     					}
					 				}
				    					}
					}
				}
			} catch (Exception e) {
				// Parse errors from a malformed file also end up here.
				System.out.println(e);
				e.printStackTrace();
				System.out.println("ERROR CARREGANDO MAPA DE " + i);
			}
		}
		
	}
	
	/**
	 * Writes a flag as "V" or "F", the form that getVF(String) and isCreativo read back.
	 */
	public static String getVF(boolean vf){
		if (vf) return "V";
		return "F";
	}
    
    
}
