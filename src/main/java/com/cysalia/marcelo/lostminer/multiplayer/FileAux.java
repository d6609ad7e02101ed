/*
 * Moves world data between host and client as NearbyConnectionsAux messages. Type 40 tells a
 * client which world directory to open, type 41 carries one numbered chunk-group file, and type 42
 * carries one serialized game-state object. Senders split payloads longer than maxMsgBytes into
 * numbered parts, and the first part carries the total size. Receivers collect the parts of each
 * file in a FileAbstract kept in a SparseArray until it reports ready. Chunk files go out from a
 * thread pool, with a lock per player keeping each file's parts together. Received chunks are
 * written to disk and flagged in pronto, and received objects are loaded into the game before
 * MultiPlayer.recebeualldatas is raised.
 */
package com.cysalia.marcelo.lostminer.multiplayer;

import android.util.SparseArray;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.ChunkValues;
import com.cysalia.marcelo.lostminer.itens.BauManager;
import com.cysalia.marcelo.lostminer.itens.FornoManager;
import com.cysalia.marcelo.lostminer.mobs.SpawnerMobsVolatil;
import com.cysalia.marcelo.lostminer.utils.DPtoSave;
import com.cysalia.marcelo.lostminer.utils.SDManage;
import com.cysalia.marcelo.lostminer.utils.SerializationUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileAux {

    /**
     * Upper bound on the length of each outgoing message built here. Headers come out of it, so a
     * chunk file carries 2039 data bytes in its first part and up to 2043 in each later one, while
     * an object carries 2040 and then 2044, or up to 2044 when sent whole.
     */
    private static int maxMsgBytes = 2048;

    /**
     * Ten workers, so several chunk files can be read and sent at once; the player lock in
     * ThreadToSendFile keeps their parts from mixing.
     */
    private static ExecutorService executor = Executors.newFixedThreadPool(10);

    /**
     * Chunk-group files still being received, keyed by group number; the first part to arrive
     * creates the entry, and a finished file removes it.
     */
    private static SparseArray<FileAbstract> arquivos = new SparseArray<>();
    /**
     * One flag per disk chunk group, set once that group's file has been fully received; group
     * numbers must be below ChunkValues.QUANTOSCHUNKDISK to index it.
     */
    public static volatile boolean[] pronto = new boolean[ChunkValues.QUANTOSCHUNKDISK];

    /**
     * Serialized objects still being received, keyed by their data file number.
     */
    private static  SparseArray<FileAbstract> arquivosdata = new SparseArray<FileAbstract>();
    /**
     * Counts objects handled by setObject; it goes back to zero once it reaches five.
     */
    private static volatile int arquivos_dat_received = 0;

    /**
     * Decodes the type-40 message from sendDirToPlay. Byte 1 is the remote flag and the ints at 2
     * and 6 give the name and version lengths. Name, version and seed then follow back to back
     * from offset 10, and the seed takes whatever bytes remain: a 30-byte message with lengths 5
     * and 3 gives a 12-byte seed. Both ends use the platform default charset.
     */
    public static void setDirToPlay(byte[] bytes) {
        boolean remote_world = MultiPlayer.convertBoolean(bytes[1]);
        int tamname = MultiPlayer.convertByteArrayToInt(bytes,2);
        int tamversion = MultiPlayer.convertByteArrayToInt(bytes,6);

        byte[] name = new byte[tamname];

        for (int i=0;i<name.length;i++){
            name[i] = bytes[i + 2 + 8];
        }
        byte[] version = new byte[tamversion];

        for (int i=0;i<version.length;i++){
            version[i] = bytes[i + 2 + 8 + tamname];
        }

        byte[] seed = new byte[bytes.length - tamname - tamversion - 10];

        for (int i=0;i<seed.length;i++){
            seed[i] = bytes[i + 2 + 8 + tamname + tamversion];
        }

        String namestr = new String(name);
        String versionstr = new String(version);
        String seedstr = new String(seed);

        // A directory that already has this name is reused with its saved world data; otherwise a
        // new multiplayer world is created from the name, version and seed. Either way, the client
        // starts with SDManage.worlddir.
        File dir = new File(SDManage.getGlobalDir() + "/"+namestr+"/");
        if (!dir.exists()) {
            SDManage.multiplayerUniqueDir(namestr, versionstr, seedstr);
        } else {
            SDManage.playWorldDir(SDManage.getWorldData(namestr));
        }
        MultiPlayer.startGameClient(SDManage.worlddir, remote_world);
    }


    /**
     * Byte 0 is the type, byte 1 the remote flag, then two 4-byte lengths and the three strings.
     * The seed length is not written because the receiver works it out from the total message
     * length.
     */
    public static void sendDirToPlay(String name, String version, String seed, int playerId, boolean remote_world) {
        byte[] nameb = name.getBytes();
        int tamname = nameb.length;

        byte[] versionb = version.getBytes();
        int tamversion = versionb.length;

        byte[] seedb = seed.getBytes();
        int tamseed = seedb.length;

        byte[] bytes = new byte[2 + 8 + tamname + tamversion + tamseed];
        bytes[0] = 40;
        bytes[1] = MultiPlayer.convertBoolean(remote_world);
        MultiPlayer.convertIntToByteArray(tamname,bytes,2);
        MultiPlayer.convertIntToByteArray(tamversion,bytes,6);

        for (int i=0;i<nameb.length;i++){
            bytes[i + 2 + 8] = nameb[i];
        }
        for (int i=0;i<versionb.length;i++){
            bytes[i + 2 + 8 + tamname] = versionb[i];
        }
        for (int i=0;i<seedb.length;i++){
            bytes[i + 2 + 8 + tamname + tamversion] = seedb[i];
        }

        System.out.println("enviando mundo para id " + playerId + " dados de tam " + bytes.length);
        NearbyConnectionsAux.sendMsg(bytes,true,playerId);
    }


    /**
     * Only a positive result from the renderer's chunk map counts as open; zero and negative
     * values both mean closed.
     */
    public static boolean estaAberto(int arquivo) {
        int onde = MRenderer.cv.mapChunk(-1, arquivo, true, -1);
       if (onde > 0){
           return true;
       }else{
           return false;
       }
    }

    /**
     *   formato arquivo:  tamanho do arquivo(int) + arquivo
     */
    public static void sendFile(File pasta, int playerId){
        // The name must be the group number plus a four-character extension, so "12.dat" gives
        // group 12; any other form makes parseInt throw.
        String name = pasta.getName();
        int arquivo = Integer.parseInt(name.substring(0,name.length() - 4));
        File toSend = pasta;

        //arquivo vazio: carrega e salva o grupo antes de enviar
        if ((int) pasta.length() == 0) {
            // A zero-length file would make the worker send nothing, so the group is loaded and
            // saved back first, and the file is opened again to pick up the new length.
            SDManage.loadGrupoChunk(arquivo,MRenderer.cv.gn);
            SDManage.saveGrupoChunk(arquivo,false);
            toSend = new File(SDManage.getDir(name)); //recarregar
            toSend.length(); //recarregar o tamanho do novo arquivo se atualizado...
        }

        // Reading and sending happen on the pool, so the caller returns at once.
        executor.submit(new ThreadToSendFile(playerId,arquivo,toSend));
    }

    /**
     * Sends one chunk-group file to one player as type-41 messages. If the group is currently
     * loaded, it is saved first so that recent edits are on disk before the file is read.
     */
    private static class ThreadToSendFile implements Runnable {

        private int playerId;
        private int qual_grupo;
        private File file;

        public ThreadToSendFile(int playerId, int qual_grupo, File file){
            this.playerId = playerId;
            this.qual_grupo = qual_grupo;
            this.file = file;
        }

        @Override
        public void run() {

            //se estiver aberto, precisa ver se tem modificacoes para enviar primeiro ...
            //senao vai chegar errado ...
            if (FileAux.estaAberto(qual_grupo)) {
                System.out.println("A: arquivo " + qual_grupo + " esta aberto! precisa enviar modifica\u00ef\u00bf\u00bd\u00ef\u00bf\u00bdes");
                int aux2 = qual_grupo;

                //espera terminar o salvamento em andamento
                int repetir = 0;
                // Waits in 1 ms sleeps until any save in progress finishes, so the save below does
                // not overlap it. repetir roughly counts the milliseconds waited, and an
                // interruption is only printed.
                while (MRenderer.saving) {
                    repetir++;
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                //ok, vai salvar toda vez!
                SDManage.saveGrupoChunk(qual_grupo, false);
                System.out.println("salvou " + qual_grupo + " em " + repetir + "ms.. vai enviar..");

                int aux3 = aux2;
                System.out.println("confirmando " + aux3 + "/" + qual_grupo);
            } else {
                System.out.println("A: arquivo pedido est\u00ef\u00bf\u00bd fechado...");
            }

            int tam_total;
            byte[] data;
            // Reading under the group's lock keeps the length and the bytes consistent with any
            // save of the same group. A read failure sets tam_total to 0, so nothing is sent.
            synchronized (SDManage.locks[qual_grupo]) {
                tam_total = (int) file.length();
                System.out.println("enviando " + file.getName() + " de tam TOTAL " + file.length());
                data = new byte[tam_total];
                try (FileInputStream fis = new FileInputStream(file)) {
                    fis.read(data);
                } catch (Exception ee) {
                    ee.printStackTrace();
                    tam_total = 0;
                }
            }

            if (tam_total > 0) {
                //calculando qtos blocos deve ser enviados.
                int tam = maxMsgBytes;
                int qtd = 1;
                int maxvaria = maxMsgBytes - 9;
                int limpo = (int) tam_total - maxvaria;
                // The first message is type 41, short part 0, short group, int total size, then
                // data from offset 9. A file that fits with its 9-byte header goes in one message
                // of that size. Otherwise the first message carries 2039 bytes and each later part
                // up to 2043. For 5000 bytes, 2961 remain, ceil(2961/2043)=2, so qtd=3 and the
                // parts carry 2039, 2043 and 918 bytes. A file of exactly 2039 bytes matches
                // neither branch and goes as one full 2048-byte message.
                if (tam_total + 9 < maxMsgBytes) {
                    tam = tam_total + 9;
                    qtd = 1;
                } else if (tam_total > maxvaria) {
                    qtd = (int) Math.ceil((float) limpo / (float) (maxMsgBytes - 5)) + 1;
                }
                byte[] primeiro_bytes = new byte[tam];
                primeiro_bytes[0] = 41;

                MultiPlayer.convertShortToByteArray((short) 0, primeiro_bytes, 1);
                MultiPlayer.convertShortToByteArray((short) qual_grupo, primeiro_bytes, 3);
                MultiPlayer.convertIntToByteArray((int) tam_total, primeiro_bytes, 5);

                //sincroniza com requisiçÕes do cliente - importante evitar alguem receber partes enbaralhadas...
                Object lock = NearbyConnectionsAux.getPlayerLock(playerId);
                // Holding the player's lock for the whole file stops another pool thread from
                // slipping its own parts for the same player between these.
                synchronized (lock) {

                    //setta os dados ...
                    System.arraycopy(data, 0, primeiro_bytes, 9, tam - 9);
                    NearbyConnectionsAux.sendMsg(primeiro_bytes, true, playerId);

                    System.out.println("enviou " + qual_grupo + "tam " + primeiro_bytes.length);
                    if (qtd > 1) {
                        for (int i = 1; i < qtd; i++) {
                            boolean ultima = i == qtd - 1;
                            sendParteWorld(data, i, qual_grupo, tam_total, ultima, playerId);
                        }
                    }
                }
            }
        }

    }

    /**
     * Sends part parte (1 or higher) behind a 5-byte header of type, short part and short group.
     * Part p starts at file offset 2039 + (p-1)*2043. Non-final parts are full 2048-byte messages;
     * the final one holds the remaining bytes plus the header. With 5000 bytes, part 2 starts at
     * 4082 and its message is 923 bytes long.
     */
    private static void sendParteWorld(byte[] file, int parte, int arquivo, int tamtotal, boolean ultima, int playerId) {
        int tam = maxMsgBytes;
        if (ultima) {
            int maxvaria = maxMsgBytes - 9;
            int tamanterior = maxvaria + (parte - 1) * (maxMsgBytes - 5);
            int limpo = (int) file.length - tamanterior;
            tam = limpo + 5;
        }
        byte[] arquivopreparado = new byte[tam];
        arquivopreparado[0] = 41;
        MultiPlayer.convertShortToByteArray((short) parte, arquivopreparado, 1);
        MultiPlayer.convertShortToByteArray((short) arquivo, arquivopreparado, 3);

        int maxvaria = maxMsgBytes - 9;
        int tamanterior = maxvaria + (parte - 1) * (maxMsgBytes - 5); // maxMsgBytes-9 é o q foi realmente usado na primeira
        System.arraycopy(file, tamanterior, arquivopreparado, 5, arquivopreparado.length - 5);
        System.out.println("enviou parte" + parte + " de grupo " + arquivo + " tam " + arquivopreparado.length);
        NearbyConnectionsAux.sendMsg(arquivopreparado,true, playerId);
    }


    /**
     * Rebuilds type-41 files by group. Only part 0 carries the total size, at offset 5, and its
     * data starts at 9; later parts have data from offset 5. When FileAbstract reports ready and
     * the size is nonzero, the bytes are written as <group>.dat, and the file is deleted if the
     * write fails.
     */
    public static void receiveFileWorld(byte[] data) {
        short parte = MultiPlayer.convertByteArrayToShort(data, 1);
        short qual_grupo = MultiPlayer.convertByteArrayToShort(data, 3);

        FileAbstract abs = arquivos.get(qual_grupo);
        if (abs == null) {
            abs = new FileAbstract();
            arquivos.put(qual_grupo,abs);
        }

        int from_parte = 5;
        if (parte == 0) {
            abs.size = MultiPlayer.convertByteArrayToInt(data, 5);
            abs.qual_grupo = qual_grupo;
            from_parte = 9; //carrega o tamanho do arquivo total que vem na primeira mensagem
        }
        abs.addBytes(data,from_parte,parte);

        if (abs.isReady()){
            System.out.println("arquivo recebido " + abs.qual_grupo + " , " + abs.bytesadded + " , " + abs.size);
            if (abs.size != 0) {
                byte[] chunk = abs.getFile();
                if (!saveFile(chunk,qual_grupo + ".dat")) {
                    new File(SDManage.getDir(qual_grupo + ".dat")).delete();
                }
            }
            arquivos.remove(qual_grupo);
            // Set on every completion, including a zero size or a failed save, and the group's
            // entry is already removed, so a new transfer of the same group starts fresh.
            pronto[qual_grupo] = true;
        }

    }


    /**
     * Overwrites the named file in SDManage's directory with the whole array; any exception is
     * printed and reported as false.
     */
    public static boolean saveFile(byte[] bytes, String name){
        File file = new File(SDManage.getDir(name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return true;
        }catch (Exception ee){
            ee.printStackTrace();
            return false;
        }
    }


    /**
     * Sends the five objects that the receiver counts toward recebeualldatas. Each name's digits
     * become the message's file number, so "data05" gives 5, and setObject uses that number to
     * choose where the object goes. The SDManage calls turn FornoManager.mapFornos,
     * BauManager.mapBaus and SpawnerMobsVolatil.locais into arrays that can be serialized.
     */
    public static void sendBasicWorldFiles(int playerId){

        Object data05 = MRenderer.getListToSave();
        sendObject(data05,"data05.dat",playerId);

        Object data03 = SDManage.spaceArrayToArrayF(FornoManager.mapFornos);
        sendObject(data03,"data03.dat",playerId);
        Object data04 = SDManage.spaceArrayToArrayB(BauManager.mapBaus);
        sendObject(data04,"data04.dat",playerId);

        Object data06 = MRenderer.getAllObjsPaupavel();
        sendObject(data06,"data06.dat",playerId);

        Object data10 = SDManage.SpaceIntArrayToArray(SpawnerMobsVolatil.locais);
        sendObject(data10,"data10.dat",playerId);

    }

    /**
     * Serializes one object and sends it as type-42 messages. A null object becomes a 2-byte
     * message of type and number, which the receiver treats as present but empty.
     */
    private static void sendObject(Object toSend,String name, int playerId){
        if (toSend != null) {
            byte[] data = SerializationUtils.serialize(toSend);
            int tam_total = data.length;
            byte numero = getNumber(name);

            // Up to 2044 serialized bytes go in one message, marked by part -1 in the short at
            // offset 2, with data from offset 4.
            if (tam_total + 4 <= maxMsgBytes) {
                System.out.println("enviando " + name + " de tam_total " + tam_total);
                byte tosend[] = new byte[tam_total + 4];
                tosend[0] = 42;
                tosend[1] = numero;
                MultiPlayer.convertShortToByteArray((short) -1, tosend, 2);
                System.arraycopy(data, 0, tosend, 4, data.length);
                NearbyConnectionsAux.sendMsg(tosend, true, playerId);
            } else{
                System.out.println("enviando em parte " + name + " de tam_total " + tam_total);
                //enviar a primeira parte contendo o número do arquivo e o tamanho total
                byte[] primeiro_bytes = new byte[maxMsgBytes];
                // In the split form, part 0 holds the int total at offset 4 and the first 2040
                // data bytes from offset 8.
                primeiro_bytes[0] = 42;
                primeiro_bytes[1] = numero;
                MultiPlayer.convertShortToByteArray((short) 0, primeiro_bytes, 2);
                MultiPlayer.convertIntToByteArray((int) tam_total, primeiro_bytes, 4);
                System.arraycopy(data, 0, primeiro_bytes, 8, maxMsgBytes - 8);
                NearbyConnectionsAux.sendMsg(primeiro_bytes, true, playerId);

                //se os dados ocuparem mais do que a primeira parte pode prever
                //o numero de mensagens necessarias para enviar...
                int numero_mensagens = 1;
                int resto = tam_total - (maxMsgBytes - 8);
                if (resto < 0) {
                    //menor q oq enviou anteriormente
                    numero_mensagens = 1;
                } else {
                    // Later parts carry 2044 bytes each. For 3000 bytes, resto is 960 and
                    // ceil(960/2044)=1, so two messages go out; the second carries 960 bytes in a
                    // 964-byte message.
                    numero_mensagens = (int) Math.ceil((float) resto / (float) (maxMsgBytes - 4)) + 1;
                }

                System.out.println("envou peda\u00c3\u00a7o de " + name + " de tam " + (maxMsgBytes - 8));
                for (int i = 1; i < numero_mensagens; i++) {
                    boolean ultima = i == numero_mensagens - 1;
                    sendObjectPart(data, (short) i, numero, ultima, playerId);
                }
            }
        }else{
            //enviar mensagens vazias, indicando q o arquivo existe mas não contem dados...
            byte numero = getNumber(name);
            byte[] bytes = new byte[2];
            bytes[0] = 42;
            bytes[1] = numero;
            NearbyConnectionsAux.sendMsg(bytes,true,playerId);
        }
    }

    /**
     * Part p (1 or higher) starts at data offset 2040 + (p-1)*2044, behind a 4-byte header of
     * type, number and short part. Only the final part is cut to the remaining bytes.
     */
    private static void sendObjectPart(byte[] data, short parte, byte qual_grupo, boolean ultima, int playerId){
        int tam = maxMsgBytes;
        if (ultima) {
            int maxvaria = maxMsgBytes - 8;
            int tamanterior = maxvaria + (parte - 1) * (maxMsgBytes - 4);
            int limpo = (int) data.length - tamanterior;
            tam = limpo + 4;
        }
        byte[] arquivopreparado = new byte[tam];
        arquivopreparado[0] = 42;
        arquivopreparado[1] = qual_grupo;
        MultiPlayer.convertShortToByteArray((short) parte, arquivopreparado, 2);

        System.out.println("envou peda\u00c3\u00a7o de data" + qual_grupo + ".dat de tam " + (arquivopreparado.length - 4));
        int maxvaria = maxMsgBytes - 8;
        int tamanterior = maxvaria + (parte - 1) * (maxMsgBytes - 4); // maxMsgBytes-8 é o q foi realmente usado na primeira
        System.arraycopy(data, tamanterior, arquivopreparado, 4, arquivopreparado.length - 4);
        NearbyConnectionsAux.sendMsg(arquivopreparado,true,playerId);
    }

    /**
     * Decodes type-42 messages. A 2-byte message means an empty object, and part -1 means the
     * whole object is in this message. Other parts are gathered in arquivosdata: part 0 gives the
     * total size at offset 4 with data from 8, and later parts have data from 4. A finished object
     * is deserialized, handed to setObject, and its entry removed.
     */
    public static void receiveFileOther(byte[] data){
        byte qual_grupo = data[1];

        System.out.println("recebeu "+qual_grupo);

        //mensagens sem dados
        if (data.length == 2){
            setObject(qual_grupo,null);
            return ;
        }

        short parte = MultiPlayer.convertByteArrayToShort(data, 2);

        int from_parte = 4;
        byte[] building;

        //parte == -1 -> o objeto inteiro veio nesta mensagem, depois dos 4 bytes de cabecalho
        if (parte == -1){
            building = new byte[data.length - 4];
            for (int i=0;i<building.length;i++) {
                building[i] = data[4+i];
            }
            setObject(qual_grupo,SerializationUtils.deserialize(building));
            return ;
        }

        FileAbstract abs = arquivosdata.get((int) qual_grupo);
        if (abs == null) {
            abs = new FileAbstract();
            arquivosdata.put((int) qual_grupo,abs);
        }
        if (parte == 0) {
            abs.size = (int) MultiPlayer.convertByteArrayToInt(data, 4);
            abs.qual_grupo = qual_grupo;
            from_parte = 8; //carrega o tamanho do arquivo total que vem na primeira mensagem
            System.out.println("aquivo incompleto!" + qual_grupo + " " + abs.size);
        }
        abs.addBytes(data,from_parte,parte);
        System.out.println("parte " + qual_grupo + " " + abs.bytesadded + " , " + abs.size);
        if (abs.isReady()){
            System.out.println("arquivo recebido " + qual_grupo);
            building = abs.getFile();
            setObject(qual_grupo,SerializationUtils.deserialize(building));
            arquivosdata.remove((int) qual_grupo);
        }

    }

    /**
     * Takes the characters between the four-character prefix and the four-character extension, so
     * "data10.dat" gives 10; the value must fit in a byte.
     */
    private static byte getNumber(String filename){
        return (byte) Integer.parseInt(filename.substring(4, filename.length() - 4));
    }

    /**
     * Loads a received object by file number 3, 4, 5, 6 or 10. A null object is skipped but still
     * counted, while any other number is neither loaded nor counted. Once five have been counted,
     * MultiPlayer.recebeualldatas is set and the counter goes back to zero, so a later full set
     * can raise it again.
     */
    private static void setObject(int qual_arquivo, Object obj){
        System.out.println("recebeu " + qual_arquivo);
        if (qual_arquivo == 3){
            if (obj != null) {
                SDManage.ArrayToSpaceArrayF((ArrayList) obj, FornoManager.mapFornos);
            }
            System.out.println("recebeu forno");
            arquivos_dat_received++;
        }
        if (qual_arquivo == 4){
            if (obj != null) {
                SDManage.ArrayToSpaceArrayB((ArrayList) obj, BauManager.mapBaus);
            }
            System.out.println("recebeu bau");
            arquivos_dat_received++;
        }
        if (qual_arquivo == 5){
            System.out.println("recebeu dts");
            if (obj != null) {
                // Only stored in MRenderer.dpsToLoadAux here, unlike the other cases, which load
                // straight into their managers.
                MRenderer.dpsToLoadAux = (DPtoSave[]) obj;
            }
            arquivos_dat_received++;
        }
        if (qual_arquivo == 6){
            System.out.println("recebeu objs");
            if (obj != null) {
                MRenderer.loadAllObjsPaupavel((ArrayList) obj);
            }
            arquivos_dat_received++;
        }
        if (qual_arquivo == 10){
            System.out.println("recebeu spawners");
            if (obj != null) {
                SpawnerMobsVolatil.loadLocais(SDManage.ArrayToSpaceIntArray((ArrayList) obj));
            }
            arquivos_dat_received++;
        }
        if (arquivos_dat_received >= 5){
            MultiPlayer.recebeualldatas = true;
            arquivos_dat_received = 0;
        }
    }

}
